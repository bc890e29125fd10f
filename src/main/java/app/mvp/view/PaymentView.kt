/*
 * Payment screen commands: setLoading and loadUrl keep only their latest call for replay on
 * re-attach, and the others run once.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PaymentView : MvpView {
    @AddToEndSingle
    fun setLoading(value: Boolean)

    @AddToEndSingle
    fun loadUrl(pageUrl: String)

    @OneExecution
    fun showError(error: String)

    @OneExecution
    fun hideLoading()

    @OneExecution
    fun close()

    @OneExecution
    fun showSuccess(text: String)
}
