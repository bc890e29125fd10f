package com.example.savefromNew.tooltips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tooltipsview.TooltipsViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `TooltipsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TooltipsViewState()
}
