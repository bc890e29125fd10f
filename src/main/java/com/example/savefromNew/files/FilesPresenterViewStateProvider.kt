/*
 * Supplies Moxy with the view state for FilesPresenter, creating a new FileBrowserViewState each
 * time it is asked.
 */
package com.example.savefromNew.files

import app.filebrowser.FileBrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FileBrowserViewState()
}
