/*
 * Routes every touch on the attached view through a GestureDetector and always consumes it. A
 * confirmed double tap fades the fade view out over one second and runs the supplied action. A
 * confirmed single tap is forwarded as a click on clickView. The detector holds back the
 * single-tap callback until a second tap can no longer arrive, so a double tap does not also reach
 * onSingleTapConfirmed.
 */
package app.player.control

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Touch listener that handles double taps and forwards single taps as clicks */
class DoubleTapTouchListener(
    private val view: View,
    private val fadeView: View,
    private val doubleTapAction: () -> Unit,
    private val clickView: View
) : View.OnTouchListener {

    /**
     * Built once per listener, and its gesture listener holds the same fade view, action and click
     * view that were passed to this class.
     */
    private val gestureDetector: GestureDetector = GestureDetector(view.context, DoubleTapGestureListener(fadeView, doubleTapAction, clickView))

    internal class DoubleTapGestureListener(
        private val fadeView: View,
        private val doubleTapAction: () -> Unit,
        private val clickView: View
    ) : GestureDetector.SimpleOnGestureListener() {

        /** Animates the fade view and runs the double tap action */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // FadeAnimatorListener sets visibility at the start of the animation and at its end
            // hides the view with alpha reset to 1.
            fadeView.animate()
                .setListener(FadeAnimatorListener(fadeView))
                .alpha(0.0f)
                .setDuration(1000)
                .start()
            doubleTapAction.invoke()
            // Returning true marks the double tap as handled by this listener.
            return true
        }

        /** Pass click events */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickView.performClick()
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * The lint warning about clickable view accessibility is suppressed here, and performClick is
     * still called on v for each event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The detector's result is ignored, and returning true below consumes every event so this
        // view keeps receiving the whole gesture.
        gestureDetector.onTouchEvent(event)
        v?.performClick()
        return true
    }
}
