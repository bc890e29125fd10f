/*
 * Reacts when the user confirms the URL field of BrowserFragment, either with the Enter key or the
 * IME Done action. The typed text is turned into a full URL or a Google search URL. The result is
 * pushed to the presenter's view state through showUrl, and the field then loses focus.
 */
package app.browser;

import android.net.Uri;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {

    public final BrowserFragment fragment;

    public UrlEditorActionListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // keyEvent is null for plain IME actions, hence the null check before its key code is
        // read.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            MvpPresenter presenter = fragment.getPresenter();
            String text = textView.getText().toString();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(text, "url");
            // Input without a scheme is opened as a URL when it looks like one, otherwise searched for
            if (!kotlin.text.StringsKt.startsWith(text, "http://", false) && !kotlin.text.StringsKt.startsWith(text, "https://", false)) {
                text = Patterns.WEB_URL.matcher(text).matches() ? Intrinsics.stringPlus("http://", text) : Intrinsics.stringPlus("https://google.com/search?q=", Uri.encode(text));
            }
            ((BrowserView) presenter.getViewState()).showUrl(text);
            // Clearing focus happens only after the URL has been dispatched, so the typed text is
            // read before focus leaves the field.
            fragment.getBinding().etUrl.clearFocus();
        }
        // Returning false leaves the action unconsumed, so the widget's default handling for it
        // still runs.
        return false;
    }
}
