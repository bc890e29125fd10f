package com.example.savefromNew.files.allfiles.moveto

import app.moveto.ui.FileMoveToViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `FileMoveToPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Queued commands are kept here and replayed to a re-attached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FileMoveToViewState()
    }

}
