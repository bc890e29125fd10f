/*
 * Provides view states of type WebPageViewState and creates a new one on every getViewState call.
 */
package com.example.savefromNew.subscription

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.mvp.view.WebPageViewState

class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WebPageViewState()
}
