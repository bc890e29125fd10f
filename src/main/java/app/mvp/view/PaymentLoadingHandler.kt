/*
 * Runs with the flow collector as receiver and calls hideLoading, then setLoading(true), on the
 * presenter's view.
 */
package app.mvp.view

import com.example.savefromNew.subscription.PaymentPresenter
import kotlinx.coroutines.flow.FlowCollector

val PaymentPresenter.paymentLoadingHandler: suspend FlowCollector<Boolean>.() -> Unit
    get() = {
        viewState.hideLoading()
        viewState.setLoading(true)
    }
