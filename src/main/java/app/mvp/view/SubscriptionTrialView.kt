/*
 * Lists the commands the trial presenter sends to its dialog. OneExecution keeps Moxy from
 * replaying them when the view reattaches.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SubscriptionTrialView: MvpView {
    fun openPayment(redirectFrom: String)
    fun showText(text: String)
    fun close()
    fun showInfoDialog()
}
