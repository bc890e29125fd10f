/*
 * Supplies view state by building a new SupportViewState on every getViewState call.
 */
package com.example.savefromNew.browser.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import settings.SupportViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SupportViewState()
    }

}
