/*
 * Shows or hides its overlay view from a message's visible flag and ignores messages for other ad
 * sessions. Hiding uses INVISIBLE, so the view keeps its layout space.
 */
package ads;

import android.view.View;

public class VisibilityHandler implements MessageListener {

    public final OverlayView view;

    public VisibilityHandler(OverlayView view) {
        this.view =  view;
    }

    @Override
    public void handle(Message msg) {
        if (view.matchesAdSession(msg)) {
            if (JsonUtils.getBoolean(msg.data, "visible")) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
