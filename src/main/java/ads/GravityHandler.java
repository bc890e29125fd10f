/*
 * Applies the x and y alignment values from a message to its overlay view and sets the view's
 * gravity from both. Messages for other ad sessions are ignored.
 */
package ads;

public class GravityHandler implements MessageListener {

    public final OverlayView view;

    public GravityHandler(OverlayView view) {
        this.view = view;
    }

    @Override
    public void handle(Message msg) {
        if (!view.matchesAdSession(msg)) {
            return;
        }
        JsonObject2 data = msg.data;
        view.alignX = JsonUtils.getInt(data, "x");
        view.alignY = JsonUtils.getInt(data, "y");
        view.setGravity(view.toGravity(true, view.alignX) | view.toGravity(false, view.alignY));
    }
}
