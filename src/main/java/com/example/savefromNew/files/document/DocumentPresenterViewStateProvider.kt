/*
 * Gives Moxy a new DocumentViewState whenever it needs a view state for DocumentPresenter.
 */
package com.example.savefromNew.files.document

import documentview.DocumentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DocumentPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DocumentViewState()
    }
}
