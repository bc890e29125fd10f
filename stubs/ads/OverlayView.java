// Stand-in for the ad SDK's text overlay view (not served): the fields and checks its handlers use.
package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class OverlayView extends TextView {
    public int alignX, alignY, posX, posY, viewWidth, viewHeight;

    public OverlayView(Context context) {
        super(context);
    }

    public boolean matchesAdSession(Message msg) {
        return false;
    }

    public int toGravity(boolean horizontal, int align) {
        return Gravity.NO_GRAVITY;
    }
}
