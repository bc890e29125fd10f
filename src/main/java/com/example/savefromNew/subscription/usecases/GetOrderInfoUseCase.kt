/*
 * Fetches an order from OrderApi by invoice id and e-mail, always passing the same provider
 * string. It also defines the serializable Order response, which carries the subscription status,
 * along with the Outcome and Params types.
 */
package com.example.savefromNew.subscription.usecases

import kotlinx.serialization.Serializable
import subscriptionapi.OrderApi

class GetOrderInfoUseCase(
    val orderApi: OrderApi
) {

    /** The order for the params, from the order API (provider "bluesnap"). */
    suspend fun api(params: Params): Order = orderApi.getOrderInfo(params.invoiceId, params.email, "bluesnap")

    /**
     * result has no default, so decoding a response that lacks it fails. status and error fall
     * back to their defaults.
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

    /**
     * Holds either a status or an error string, and both default to empty.
     */
    sealed class Outcome {

        data class OutcomeSuccess(val status: String = "") : Outcome()

        data class OutcomeFailure(val error: String = "") : Outcome()
    }

    data class Params(val invoiceId: String, val email: String)
}
