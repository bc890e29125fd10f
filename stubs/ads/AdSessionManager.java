// Stand-in for the ad SDK's ad-session manager (not served): its pending requests and their listeners.
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSessionManager {
    public final Map<String, Object> pendingRequests = new ConcurrentHashMap<>();
    public final Map<String, AdRequestListener> requestListeners = new ConcurrentHashMap<>();
}
