/*
 * Provides a new SubscriptionViewState from app.subscription, imported under the SignInViewState
 * alias, on every getViewState call.
 */
package com.example.savefromNew.subscription.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.subscription.SubscriptionViewState as SignInViewState

class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignInViewState()
}
