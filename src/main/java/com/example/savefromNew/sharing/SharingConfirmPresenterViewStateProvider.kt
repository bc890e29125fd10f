/*
 * Supplies the Moxy view state for SharingConfirmPresenter, returning a new SharingViewState each
 * time one is requested.
 */
package com.example.savefromNew.sharing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sharing.SharingViewState

class `SharingConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SharingViewState()
    }
}
