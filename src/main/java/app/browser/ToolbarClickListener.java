/*
 * Handles clicks on BrowserFragment toolbar controls, with the branch chosen by the action code
 * given at construction. Action 0 passes the click to the activity's back handling. Every other
 * code first asks the presenter's view state to show the quality list if it has entries. While the
 * tutorial preference is still true, that branch then hides the parent HomeFragment's tutorial and
 * stores false so the tutorial stays hidden.
 */
package app.browser;

import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.clipboard.HomeFragment;

import com.example.savefromNew.browser.browser.BrowserPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {

    public final BrowserFragment fragment;
    /**
     * Only 0 is special-cased; all other values share the default branch.
     */
    public final int action;

    public ToolbarClickListener(BrowserFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 navigates back; any other action opens the quality dialog and hides the tutorial
        switch (action) {
            case 0: {
                BrowserFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null when the fragment is not attached, and in that case the
                // click does nothing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                BrowserFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BrowserPresenter presenter = fragment.getPresenter();
                // An empty quality list shows nothing, so the dialog never opens empty; the
                // tutorial step below runs either way.
                if (!presenter.getQualityContents().isEmpty()) {
                    ((BrowserView) presenter.getViewState()).showQualities(presenter.getQualityContents());
                }
                // The preference defaults to true, so the tutorial counts as visible until this
                // branch first stores false.
                if (fragment.getSharedPreferences().getBoolean("pref_tutorial_visible", true)) {
                    Fragment parentFragment = fragment.getParentFragment();
                    HomeFragment homeFragment = null;
                    // The instanceof test also covers a null parent, which leaves homeFragment
                    // null.
                    if (parentFragment instanceof HomeFragment) {
                        homeFragment = (HomeFragment) parentFragment;
                    }
                    // isAdded keeps this from calling into a parent that is no longer attached.
                    if (homeFragment != null && homeFragment.isAdded()) {
                        homeFragment.setTutorialVisible(false);
                    }
                    SharedPreferences.Editor editor = fragment.getSharedPreferences().edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.putBoolean("pref_tutorial_visible", false);
                    // apply updates the in-memory value at once and writes to disk in the
                    // background, so a quick second click already skips this block.
                    editor.apply();
                    return;
                }
                return;
            }
        }
    }
}
