/*
 * Lists the commands the home presenter sends to its screen and how Moxy replays them. By default
 * a command runs once and is not replayed when a view reattaches. Methods marked AddToEndSingle
 * keep only their latest call, which is replayed to a newly attached view.
 */
package app.clipboard

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface HomeView : MvpView {

    fun showTutorial()
    fun showRedirectDialog(redirectFrom: String)
    fun showLinkDialog(url: String)

    @AddToEndSingle
    fun setTextAndClickable(text: String, isProActive: Boolean)
    fun hideTutorial()
    fun showAppDialog()
    fun showStartFragment()

    /**
     * Because of this strategy, a reattached view replays the last URL and opens that browser
     * screen again.
     */
    @AddToEndSingle
    fun showUrlFragment(url: String)
    fun setYoutubeVisible(isVisible: Boolean)
    fun clearInput()

    @AddToEndSingle
    fun setTutorialVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setProVersionVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setBannerVisible(isVisible: Boolean)

    fun hideKeyboard()
}
