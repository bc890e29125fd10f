package views

import androidx.annotation.DrawableRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The onboarding screen: the current page is kept and replayed; opening the main screen and
 * finishing run once.
 */
interface OnBoardingView : MvpView {

    @AddToEndSingle
    fun showPage(@DrawableRes imageRes: Int, title: String, subTitle: String, buttonText: String)

    @OneExecution
    fun openMainScreen()

    @OneExecution
    fun finishScreen()
}
