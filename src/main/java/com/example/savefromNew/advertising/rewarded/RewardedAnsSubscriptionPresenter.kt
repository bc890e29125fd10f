/*
 * Drives the rewarded-ad or subscription screen. It logs open and close events and adapts the
 * screen to where the user came from. Both button actions end by asking the view to exit.
 */
package com.example.savefromNew.advertising.rewarded

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsManager
import app.clicks.RewardedAdsView
import com.example.savefromNew.R
import com.ironsource.mediationsdk.IronSource
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RewardedAnsSubscriptionPresenter(
    private val context: Context, private val analyticsManager: AnalyticsManager, bundle: Bundle
) :
    MvpPresenter<RewardedAdsView>() {
    /**
     * Empty when the bundle lacks the key, so no special case below matches.
     */
    @JvmField val redirectFrom = bundle.getString("argument_redirect_from") ?: ""

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("subscription_trial_open")

        // Only this exact source swaps the rewarded button text for the free-convert string.
        if (redirectFrom == "subscription_converts_counter_click") {
            viewState.changeRewardedBtnText(context.getString(R.string.paywall_free_convert))
        }
        // The video group is shown only if IronSource reports a video ready when the view first
        // attaches.
        if (IronSource.isRewardedVideoAvailable()) {
            viewState.showRewardedVideoGroup()
        }
    }

    // Watch button (ClickDispatcher case 0): the rewarded video; once it was shown the quality dialog downloads
    fun onWatchVideoClick() {
        IronSource.showRewardedVideo()
        viewState.exit()
    }

    // Pro button (ClickDispatcher2 case 0 / ClickHandler case 0)
    fun onSubscriptionClick() {
        // The entry source is passed along unchanged.
        viewState.showSubscriptionDialog(redirectFrom)
        viewState.exit()
    }

    override fun onDestroy() {
        analyticsManager.logEvent("subscription_trial_close")
        super.onDestroy()
    }
}
