/*
 * Turns stored feature flags and the stored subscription status into a stream of
 * SubscriptionFeature values. The "feature_subscription" flag gates everything: while it is off
 * the stream yields null, and while on it pairs the converts-counter flag with the check on the
 * stored status.
 */
package app.events

import app.datastore.map
import app.features.FeaturesSelector
import app.features.HasFeatureFlow
import app.features.FeaturesDataSource as HasFeatureUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetSubscriptionFeatureUseCase(
    private val hasFeatureUseCase: HasFeatureUseCase,
    private val isSubscriptionActiveUseCase: IsSubscriptionActiveUseCase,
) {
    fun build(): Flow<SubscriptionFeature?> {
        // flatMapLatest cancels the running inner flow whenever the gate flag emits again, so a
        // flag turned off stops the combined values at once.
        return HasFeatureFlow(hasFeatureUseCase.dataStore.map(FeaturesSelector), "feature_subscription")
            .flatMapLatest { isEnable ->
                if (isEnable) {
                    // combine emits nothing until both inputs have produced a value, then emits
                    // again on each change of either.
                    combine(
                        HasFeatureFlow(
                            hasFeatureUseCase.dataStore.map(FeaturesSelector),
                            "feature_subscription_converts_counter",
                        ),
                        SubscriptionActiveFlow(
                            isSubscriptionActiveUseCase.dataStore.map(SubscriptionStatePreferenceReader),
                        ).flowOn(Dispatchers.IO),
                    ) { activeFeatureResult, activeSubscriptionResult ->
                        SubscriptionFeature(activeFeatureResult, activeSubscriptionResult)
                    }
                } else {
                    flowOf(null)
                }
            }
    }

    data class SubscriptionFeature(
        val isConvertsActive: Boolean,
        val isSubscriptionActive: Boolean,
    )
}
