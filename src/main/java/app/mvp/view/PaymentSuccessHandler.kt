/*
 * Takes a Boolean it does not read. It logs a purchase event tagged with the presenter's isTrial
 * flag, switches loading off and shows the localized success text.
 */
package app.mvp.view

import com.example.savefromNew.subscription.PaymentPresenter
import com.example.savefromNew.R

val PaymentPresenter.paymentSuccessHandler: suspend (Boolean) -> Unit
    get() = {
        val isTrial = this.isTrial
        val analyticsParams = mapOf("is_trial" to isTrial)
        analyticsManager.logEvent("subscription_buy", analyticsParams)
        viewState.setLoading(false)
        viewState.showSuccess(context.getString(R.string.paywall_successful_pro_version))
    }
