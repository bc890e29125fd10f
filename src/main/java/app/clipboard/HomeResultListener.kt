/*
 * Reacts to fragment results by request key, updating HomeFragment's presenter view state.
 */
package app.clipboard

import android.os.Bundle

class HomeResultListener(private val fragment: HomeFragment) : Function2<String, Bundle, Unit> {

    override operator fun invoke(
        requestKey: String,
        result: Bundle
    ) {
        // Other request keys are ignored. Activating a subscription hides the banner and shows the
        // subscription prefix as non-clickable text.
        when (requestKey) {
            "request_key_home_activate_subscription" -> {
                with(fragment.presenter) {
                    viewState.setBannerVisible(false)
                    viewState.setTextAndClickable(
                        context.getString(com.example.savefromNew.R.string.subscription_prefix),
                        false
                    )
                }
            }
            "request_key_browser_bottom_navigation_changed" -> {
                fragment.presenter.viewState.hideTutorial()
            }
        }
    }
}
