package com.example.savefromNew.player.menu

import app.playermenu.PlayerMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Supplies a new view state for PlayerMenuPresenter (Moxy looks it up under this name).
open class `PlayerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerMenuViewState()
}
