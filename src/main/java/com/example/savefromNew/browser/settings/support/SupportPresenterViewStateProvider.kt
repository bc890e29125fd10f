/*
 * Supplies view state by building a new SupportViewStateImpl on every getViewState call.
 */
package com.example.savefromNew.browser.settings.support

import app.support.SupportViewStateImpl
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SupportViewStateImpl()
    }

}
