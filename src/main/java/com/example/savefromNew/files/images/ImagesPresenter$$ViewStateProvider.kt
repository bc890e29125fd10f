package com.example.savefromNew.files.images

import app.files.view.ImagesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy looks this provider up by the presenter's name; it hands out a fresh ImagesViewState. */
class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ImagesViewState()
}
