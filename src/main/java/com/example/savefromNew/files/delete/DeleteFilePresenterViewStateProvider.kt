/*
 * Gives Moxy a new DeleteFileViewState whenever it needs a view state for DeleteFilePresenter.
 */
package com.example.savefromNew.files.delete

import app.files.delete.DeleteFileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeleteFilePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DeleteFileViewState()
    }
}
