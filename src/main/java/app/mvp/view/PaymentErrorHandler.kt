/*
 * Payment flow error handler: it logs an analytics event, then shows the localized activation
 * error through the presenter's view.
 */
package app.mvp.view

import com.example.savefromNew.R
import com.example.savefromNew.subscription.PaymentPresenter
import kotlinx.coroutines.flow.FlowCollector

val PaymentPresenter.paymentErrorHandler: suspend FlowCollector<Boolean>.(Throwable) -> Unit
    get() = {
        analyticsManager.logEvent("subscription_payment_error")
        viewState.showError(context.getString(R.string.subscription_error_activate))
    }
