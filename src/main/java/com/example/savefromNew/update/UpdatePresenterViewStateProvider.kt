package com.example.savefromNew.update

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import updateview.UpdateViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `UpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UpdateViewState()
}
