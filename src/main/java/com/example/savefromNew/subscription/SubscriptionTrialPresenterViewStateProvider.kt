/*
 * Provides view states of type SubscriptionViewState from app.mvp.view and creates a new one on
 * every getViewState call.
 */
package com.example.savefromNew.subscription

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.SubscriptionViewState

class `SubscriptionTrialPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SubscriptionViewState()
}
