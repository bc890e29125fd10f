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
     * A missing argument becomes an empty string, so the paywall text check below simply fails.
     */
    private val redirectFrom = bundle.getString("argument_redirect_from") ?: ""

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("subscription_trial_open")

        if (redirectFrom == "subscription_converts_counter_click") {
            viewState.showPaywallText(context.getString(R.string.paywall_free_convert))
        }
        // Availability is checked only at first attach; a video that loads later is not reported
        // here.
        if (IronSource.isRewardedVideoAvailable()) {
            viewState.onRewardedVideoAvailable()
        }
    }

    override fun onDestroy() {
        analyticsManager.logEvent("subscription_trial_close")
        super.onDestroy()
    }
}
