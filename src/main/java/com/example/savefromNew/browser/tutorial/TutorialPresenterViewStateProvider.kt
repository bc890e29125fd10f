/*
 * Supplies view state by building a new TutorialViewStateImpl on every getViewState call.
 */
package com.example.savefromNew.browser.tutorial

import app.tutorial.TutorialViewStateImpl
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TutorialPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TutorialViewStateImpl()
    }
}
