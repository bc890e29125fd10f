/*
 * Handles clicks on the home screen. Each listener is built with the fragment and a mode. Mode 0
 * asks the presenter's view state to show the start fragment. Other modes read the clicked view's
 * id and, if the presenter allows clicks, open a fixed site address for that icon and log an
 * icon-click event whose domain value is derived from the same address.
 */
package app.clipboard;

import android.view.View;

import app.view.helpers.ViewHelpers;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.home.HomePresenter;



public final class HomeClickListener implements View.OnClickListener {

    /**
     * Set at construction so one class can serve different buttons; only the value 0 is singled
     * out.
     */
    public final int mode;

    public final HomeFragment host;

    public HomeClickListener(HomeFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the settings dialog; any other mode handles the site icons.
        switch (this.mode) {
            case 0:
                HomeFragment host = this.host;
                // Goes through the view state, so the request is queued if the fragment has no
                // attached view.
                host.getPresenter().getViewState().showStartFragment();
                return;
            default:
                HomeFragment homeFragment = this.host;
                HomePresenter presenter = homeFragment.getPresenter();
                // The id comes from the clicked view, so a single listener instance can be
                // attached to every site icon.
                int id = view.getId();
                // If the presenter reports clicks as not allowed, nothing happens: no navigation
                // and no event.
                if (presenter.isClickAllowed()) {
                    switch (id) {
                        case R.id.iv_youtube:
                            // Navigation is requested first. The event then carries, under the
                            // domain key, the name ViewHelpers.getSourceName derives from the same
                            // address.
                            presenter.getViewState().showUrlFragment("https://youtube.com");
                            presenter.analyticsManager.logEvent("main_screen_icons_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("domain", ViewHelpers.getSourceName("https://youtube.com"))));
                            return;
                        case R.id.iv_facebook:
                            presenter.getViewState().showUrlFragment("https://m.facebook.com");
                            presenter.analyticsManager.logEvent("main_screen_icons_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("domain", ViewHelpers.getSourceName("https://m.facebook.com"))));
                            return;
                        case R.id.iv_instagram:
                            presenter.getViewState().showUrlFragment("https://instagram.com");
                            presenter.analyticsManager.logEvent("main_screen_icons_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("domain", ViewHelpers.getSourceName("https://instagram.com"))));
                            return;
                        case R.id.iv_twitter:
                            presenter.getViewState().showUrlFragment("https://twitter.com");
                            presenter.analyticsManager.logEvent("main_screen_icons_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("domain", ViewHelpers.getSourceName("https://twitter.com"))));
                            return;
                        case R.id.iv_vimeo:
                            presenter.getViewState().showUrlFragment("https://vimeo.com");
                            presenter.analyticsManager.logEvent("main_screen_icons_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("domain", ViewHelpers.getSourceName("https://vimeo.com"))));
                            return;
                        // Ids other than the five icons fall here and do nothing.
                        default:
                    }
                }
        }
    }
}
