// Stand-in for the ad SDK's custom message (not served).
package ads;

public class CustomMessage {
    public final String type;
    public final String message;

    public CustomMessage(String type, String message, int flags) {
        this.type = type;
        this.message = message;
    }
}
