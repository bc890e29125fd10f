/*
 * Handles the disable-ads prompt. Every choice closes the view. Paying first logs the click and
 * opens the payment dialog, signing in first shows subscription info, and continuing with ads only
 * closes.
 */
package com.example.savefromNew.subscription

import app.analytics.AnalyticsManager
import moxy.MvpPresenter
import app.mvp.view.DisableAdsView

class DisableAdsPresenter(
    val analyticsManager: AnalyticsManager,
) : MvpPresenter<DisableAdsView>() {

    // The button bodies, as the click holders (ClickHandler 13, ClickDispatcher 22, ClickDispatcher2 20) hold them.
    fun startPaymentClicked() {
        analyticsManager.logEvent("subscription_disable_ads_click")
        viewState.showPaymentDialog("subscription_disable_ads_click")
        viewState.close()
    }

    fun continueWithAdsClicked() {
        viewState.close()
    }

    fun signInClicked() {
        viewState.showSubscriptionInfo()
        viewState.close()
    }
}
