/*
 * Supplies the Moxy view state for PlayerSpeedPresenter, returning a new SpeedDialogViewState each
 * time one is requested.
 */
package com.example.savefromNew.player.speed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.speed.SpeedDialogViewState

class `PlayerSpeedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SpeedDialogViewState()
    }
}
