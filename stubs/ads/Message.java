// Stand-in for the ad SDK's controller message (not served): there is no controller, so send() does nothing.
package ads;

public class Message {
    public final String type;
    public final JsonObject2 data;

    public Message(String type, int module, JsonObject2 data) {
        this.type = type;
        this.data = data;
    }

    public Message reply(JsonObject2 data) {
        return new Message(type, 0, data);
    }

    public void send() {
    }
}
