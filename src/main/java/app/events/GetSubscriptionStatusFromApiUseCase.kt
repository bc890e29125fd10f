/*
 * Resolves a subscription status string through the order-info API, using the invoice id and
 * e-mail kept in preferences. Each field falls back to the caller's value only when its key is
 * absent. Every preferences update restarts the lookup. Success yields the status and failure
 * yields the error text, so callers always receive a String.
 */
package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.map
import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.events.OrderInfoFlow as OrderInfoResultFlow

class GetSubscriptionStatusFromApiUseCase(
    private val dataStore: DataStore<Preferences>,
    private val getOrderInfoUseCase: GetOrderInfoUseCase,
) {

    fun build(params: Params): Flow<String?> {
        // An id or e-mail stored as "" is kept as it is, because ?: replaces only a missing key.
        return dataStore
            .map { preferences ->
                Params(
                    id = preferences[SaveParamsUseCase.invoiceIdKey] ?: params.id,
                    email = preferences[SaveParamsUseCase.emailKey] ?: params.email,
                )
            }
            .flatMapLatest { updatedParams ->
                if (updatedParams.id.isEmpty() && updatedParams.email.isEmpty()) {
                    // With both fields empty no request is sent, and the stream carries the text
                    // "Service error".
                    flowOf(GetOrderInfoUseCase.Outcome.OutcomeFailure("Service error"))
                } else {
                    // Exceptions thrown by the API call go to OrderInfoErrorHandler. This catch
                    // covers only this inner flow and not the later outer mapping.
                    OrderInfoResultFlow(
                        flow {
                            val outcome = getOrderInfoUseCase.api(GetOrderInfoUseCase.Params(updatedParams.id, updatedParams.email))
                            emit(outcome)
                        }
                    )
                        .catch(OrderInfoErrorHandler())
                        .flowOn(Dispatchers.IO)
                }
            }.map { outcome ->
                when (outcome) {
                    is GetOrderInfoUseCase.Outcome.OutcomeSuccess -> outcome.status
                    is GetOrderInfoUseCase.Outcome.OutcomeFailure -> outcome.error
                }
            }.flowOn(Dispatchers.IO)
    }

    data class Params(
        val id: String = "",
        val email: String = "",
    )
}
