// Stand-in for the ad SDK's logger (not served): writes the message to the Android log.
package ads;

public class Logger2 {
    public static void log(int type, int level, String message, boolean toConsole) {
        android.util.Log.i("ads", message);
    }
}
