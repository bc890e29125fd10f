/*
 * Gives Moxy a new DownloadsViewState whenever it asks for the view state of DownloadsPresenter.
 */
package com.example.savefromNew.downloads

import app.downloads.DownloadsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `DownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DownloadsViewState()
}
