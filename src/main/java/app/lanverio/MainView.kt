/*
 * Main-screen Moxy view. OneExecution commands are not replayed to reattached views, while each
 * AddToEndSingle badge setter keeps only its latest call.
 */
package app.lanverio

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MainView : MvpView {

    @OneExecution
    fun openUpdate(url: String)

    @OneExecution
    fun requestPermissions()

    @OneExecution
    fun exit()

    @AddToEndSingle
    fun setCountDownloadBadge(count: Int)

    @AddToEndSingle
    fun setVisibleFilesBadge(visible: Boolean)

    @OneExecution
    fun showDisableAdsDialog()
}
