/*
 * Hands Moxy a new HomeViewState each time a view state is requested for HomePresenter.
 */
package com.example.savefromNew.browser.home

import app.clipboard.HomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return HomeViewState()
    }
}
