/*
 * Wraps an upstream flow of subscription features so that collecting it forwards only values whose
 * isSubscriptionActive is not true. Null values pass through, and so do values where that flag is
 * false or null.
 */
package app.lanverio

import app.events.GetSubscriptionFeatureUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    class FilteredFlow2(private val upstream: Flow<GetSubscriptionFeatureUseCase.SubscriptionFeature?>) :
        Flow<GetSubscriptionFeatureUseCase.SubscriptionFeature?> {
        override suspend fun collect(collector: FlowCollector<GetSubscriptionFeatureUseCase.SubscriptionFeature?>) {
            // Every collect wraps the caller's collector, so the filter runs inside the upstream's
            // own emission.
            upstream.collect(FilteredCollector(collector))
        }

        class FilteredCollector(private val collector: FlowCollector<GetSubscriptionFeatureUseCase.SubscriptionFeature?>) : FlowCollector<GetSubscriptionFeatureUseCase.SubscriptionFeature?> {
            override suspend fun emit(value: GetSubscriptionFeatureUseCase.SubscriptionFeature?) {
                // Passes on only values without an active subscription
                if (value?.isSubscriptionActive != true) {
                    collector.emit(value)
                }
            }
        }
    }
