/*
 * Settings view commands; OneExecution makes Moxy run each once, never replaying it.
 */
package settings

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SettingsView : MvpView {
    fun showHelpScreen()
    fun navigateBack()
}
