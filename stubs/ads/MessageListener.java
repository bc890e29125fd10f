// Stand-in for the ad SDK's controller-message listener (not served).
package ads;

public interface MessageListener {
    void handle(Message msg);
}
