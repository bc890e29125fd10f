/*
 * Supplies the Moxy view state for DisableAdsPresenter, returning a new SubscriptionTrialViewState
 * each time one is requested.
 */
package com.example.savefromNew.subscription

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.SubscriptionTrialViewState

class `DisableAdsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SubscriptionTrialViewState()
    }
}
