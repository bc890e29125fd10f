package com.example.savefromNew.player

import app.player.control.PlayerView2ViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Supplies a new view state for MediaPlayerPresenter (Moxy looks it up under this name).
open class `MediaPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerView2ViewState()
}
