package com.example.savefromNew.subscription

import app.view.helpers.ViewHelpers

class PaymentActivityProvider(private val activity: PaymentActivity) : (() -> Any) {
    /**
     * Each call reads the parameters from the held activity again.
     */
    override fun invoke(): Any = ViewHelpers.getActivityParams(activity)
}
