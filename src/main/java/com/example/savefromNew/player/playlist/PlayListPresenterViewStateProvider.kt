/*
 * Gives Moxy a PlayListViewState for this presenter; each call to getViewState builds a separate
 * instance.
 */
package com.example.savefromNew.player.playlist

import app.playlist.PlayListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Supplies a new view state for PlayListPresenter.
open class `PlayListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PlayListViewState()
    }
}
