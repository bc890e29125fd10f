/*
 * Gives Moxy a new QualityViewState instance each time a view state is requested.
 */
package com.example.savefromNew.browser.quality

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.core.di.QualityViewState

class `QualityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = QualityViewState()

}
