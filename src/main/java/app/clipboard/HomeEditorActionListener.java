package app.clipboard;

import android.view.KeyEvent;
import android.widget.TextView;

public final class HomeEditorActionListener implements TextView.OnEditorActionListener {

    public final HomeFragment host;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        HomeFragment homeFragment = this.host;
        // Enter key (66) or IME "done" action (6)
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || actionId == 6) {
            homeFragment.getPresenter().loadUrl(textView.getText().toString());
            // Both paths return false, so the event is never consumed here.
            return false;
        }
        return false;
    }

    public HomeEditorActionListener(HomeFragment host) {
        this.host = host;
    }
}
