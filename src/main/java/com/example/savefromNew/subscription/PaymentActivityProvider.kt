/*
 * Wraps a payment activity as a no-argument function, so each call returns the Koin parameters
 * that ViewHelpers.getActivityParams builds from that activity.
 */
package com.example.savefromNew.subscription

import app.view.helpers.ViewHelpers
import org.koin.core.parameter.ParametersHolder

class PaymentActivityProvider(private val activity: PaymentActivity) : (() -> ParametersHolder) {
    override fun invoke(): ParametersHolder = ViewHelpers.getActivityParams(activity)
}
