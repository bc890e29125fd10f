/*
 * Gives Moxy the view state for AlteNexPresenter: each getViewState call returns a new
 * FilesViewState.
 */
package com.example.savefromNew.files.downloads

import altenex.ui.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AlteNexPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
