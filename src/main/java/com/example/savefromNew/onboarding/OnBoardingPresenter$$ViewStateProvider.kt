package com.example.savefromNew.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.OnBoardingViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `OnBoardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a fresh view state that Moxy binds to the presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnBoardingViewState()
    }
}
