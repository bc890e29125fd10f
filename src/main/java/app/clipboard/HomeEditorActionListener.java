/*
 * Submits the home screen's address field by passing its text to the presenter's loadUrl when
 * Enter is pressed or the Done action fires.
 */
package app.clipboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class HomeEditorActionListener implements TextView.OnEditorActionListener {

    public final HomeFragment host;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        HomeFragment homeFragment = this.host;
        // keyEvent can be null for editor actions, so it is checked before its key code is read.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            homeFragment.getPresenter().loadUrl(textView.getText().toString());
            // Returning false in both paths leaves the action unconsumed, so default handling
            // still runs.
            return false;
        }
        return false;
    }

    public HomeEditorActionListener(HomeFragment host) {
        this.host = host;
    }
}
