// Stand-in for the ad SDK's custom-message listener (not served).
package ads;

public interface CustomMessageListener {
    void onMessage(CustomMessage message);
}
