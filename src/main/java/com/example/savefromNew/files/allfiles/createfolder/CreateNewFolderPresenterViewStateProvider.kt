package com.example.savefromNew.files.allfiles.createfolder

import app.files.createfolder.CreateNewFolderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `CreateNewFolderPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy keeps commands in this view state and replays them to a view that re-attaches.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CreateNewFolderViewState()
    }

}
