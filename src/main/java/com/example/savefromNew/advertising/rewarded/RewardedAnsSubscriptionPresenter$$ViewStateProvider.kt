/*
 * Gives Moxy the presenter's view state, a new SubscriptionViewState on every call.
 */
package com.example.savefromNew.advertising.rewarded

import app.clicks.SubscriptionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RewardedAnsSubscriptionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SubscriptionViewState()

}
