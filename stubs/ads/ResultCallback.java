// Stand-in for the ad SDK's result callback (not served): called with the result.
package ads;

public interface ResultCallback {
    void onResult(Object arg);
}
