// Stand-in for the ad SDK's thread helper (not served): runs the task on the main thread.
package ads;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
