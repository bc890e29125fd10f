/*
 * Commands from the presenter: AddToEndSingle ones keep their latest call for replay to a
 * re-attached view, while navigateBack runs once.
 */
package app.tutorial

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * @see TutorialFragment
 */
interface TutorialView : MvpView {

    @AddToEndSingle
    fun showUrl(url: String)

    @AddToEndSingle
    fun updateFabState(enabled: Boolean)

    @AddToEndSingle
    fun showSecondTooltip()

    @OneExecution
    fun navigateBack()

}
