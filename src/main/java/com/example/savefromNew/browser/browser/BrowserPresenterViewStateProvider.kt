/*
 * Hands Moxy a new BrowserViewState each time it asks for BrowserPresenter's view state.
 */
package com.example.savefromNew.browser.browser

import app.browser.BrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BrowserViewState()
    }
}
