/*
 * Supplies Moxy with the view state for DownloadsMenuPresenter, returning a fresh
 * DownloadsMenuViewState on every call.
 */
package com.example.savefromNew.downloads.menu

import app.downloads.menu.DownloadsMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DownloadsMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DownloadsMenuViewState()
}
