package com.example.savefromNew.files.allfiles.menu

import allfiles.dialog.FilesMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `FilesMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A fresh state per presenter, which replays queued commands when the view re-attaches.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesMenuViewState()
    }

}
