package com.example.savefromNew.files.audio

import audio.presenter.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy replays the commands buffered here to a re-attached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }

}
