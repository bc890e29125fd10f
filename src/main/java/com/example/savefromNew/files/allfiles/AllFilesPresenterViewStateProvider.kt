/*
 * Gives Moxy the view state for AllFilesPresenter; every request returns a new FilesViewState
 * instance.
 */
package com.example.savefromNew.files.allfiles

import app.files.browser.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FilesViewState()
}
