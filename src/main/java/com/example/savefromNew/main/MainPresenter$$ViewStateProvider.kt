package com.example.savefromNew.main

import app.lanverio.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name plus "$$ViewStateProvider"; it gives
 * MainPresenter a MainViewState.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }
}
