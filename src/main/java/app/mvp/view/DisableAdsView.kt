/*
 * Commands the disable-ads presenter sends, each executed once, to its dialog.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface DisableAdsView : MvpView {
    fun showPaymentDialog(redirectFrom: String)
    fun close()
    fun showSubscriptionInfo()
}
