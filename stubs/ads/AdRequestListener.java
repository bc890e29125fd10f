// Stand-in for the ad SDK's ad-view request listener (not served).
package ads;

public interface AdRequestListener {
    void onRequestNotFilled(AdError e);
}
