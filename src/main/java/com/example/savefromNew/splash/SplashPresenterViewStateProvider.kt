/*
 * Supplies the Moxy view state for SplashPresenter, returning a new NavigationViewState each time
 * one is requested.
 */
package com.example.savefromNew.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.navigation.NavigationViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return NavigationViewState()
    }
}
