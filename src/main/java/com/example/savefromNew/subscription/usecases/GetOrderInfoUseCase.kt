package com.example.savefromNew.subscription.usecases

import kotlinx.serialization.Serializable
import subscriptionapi.OrderApi

class GetOrderInfoUseCase(
    private val api: OrderApi
) {

    /**
     * Missing status or error fields decode to defaults; result has none, so it must be present.
     */
    @Serializable
    data class Order(
        val status: Boolean = false,
        val result: Result,
        val error: String = ""
    ) {
        @Serializable
        data class Result(val subscription: Subscription)

        @Serializable
        data class Subscription(val status: String = "")
    }

    sealed class Outcome {

        data class Success(val status: String = "") : Outcome()

        data class Failure(val error: String = "") : Outcome()
    }

    data class Params(val invoiceId: String, val email: String)
}
