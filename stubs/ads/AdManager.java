// Stand-in for the ad SDK's manager (not served): one instance holding the state the handlers read.
package ads;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public boolean adShowing;
    public Ad currentAd;
    public long requestTimeout;
    public final Map<String, CustomMessageListener> customMessageListeners = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static void register(String type, MessageListener listener) {
    }
}
