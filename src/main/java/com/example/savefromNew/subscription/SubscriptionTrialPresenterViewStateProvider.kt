package com.example.savefromNew.subscription

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import subscriptionviews.SubscriptionViewState

class SubscriptionTrialPresenterViewStateProvider : ViewStateProvider() {

    /**
     * Supplies a SubscriptionViewState as this presenter's view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SubscriptionViewState()
}
