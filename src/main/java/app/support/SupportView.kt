/*
 * Declares the support screen's view commands; OneExecution makes each command run once, not
 * replayed.
 */
package app.support

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SupportView : MvpView {

    fun navigateBack()

    fun showSnackbar()

    fun sendEmail(enabledFeatures: String)

    fun copyEmail()
}
