/*
 * Moves and resizes its overlay view from a layout message's x, y, width and height, and ignores
 * messages for other ad sessions.
 */
package ads;

import android.widget.FrameLayout;

public class LayoutHandler implements MessageListener {

    public final OverlayView view;

    public LayoutHandler(OverlayView view) {
        this.view = view;
    }

    @Override
    public void handle(Message msg) {
        if (view.matchesAdSession(msg)) {
            JsonObject2 data = msg.data;
            view.posX = JsonUtils.getInt(data, "x");
            view.posY = JsonUtils.getInt(data, "y");
            view.viewWidth = JsonUtils.getInt(data, "width");
            view.viewHeight = JsonUtils.getInt(data, "height");
            // The cast requires FrameLayout params, and x and y become the left and top margins.
            // Setting the params back makes the view lay out again.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(view.posX, view.posY, 0, 0);
            layoutParams.width = view.viewWidth;
            layoutParams.height = view.viewHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
