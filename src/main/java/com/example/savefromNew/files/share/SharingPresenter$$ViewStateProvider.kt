package com.example.savefromNew.files.share

import files.sharing.dialog.SharingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name.
class `SharingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call returns a new SharingViewState instance.
        return SharingViewState()
    }
}
