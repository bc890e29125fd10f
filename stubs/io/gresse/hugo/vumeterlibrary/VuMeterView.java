// Stand-in for the VU meter view (io.gresse.hugo.vumeterlibrary.VuMeterView), not served on Maven Central:
// three bars that bounce while the state is playing (1) and rest otherwise (0 stopped, 2 paused).
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VuMeterView extends View {
    public static final int VU_STOP = 0;
    public static final int VU_PLAY = 1;
    public static final int VU_PAUSE = 2;

    private final Paint paint = new Paint();
    private int state = VU_PLAY;
    private int frame;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    public int getState() { return state; }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 3;
        float w = getWidth() / (bars * 2f - 1);
        for (int i = 0; i < bars; i++) {
            float level = state == VU_PLAY ? 0.3f + 0.7f * (((frame + i * 2) % 5) / 4f) : 0.3f;
            canvas.drawRect(i * 2 * w, getHeight() * (1 - level), i * 2 * w + w, getHeight(), paint);
        }
        if (state == VU_PLAY) {
            frame++;
            postInvalidateDelayed(150);
        }
    }
}
