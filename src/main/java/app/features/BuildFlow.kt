/*
 * Writes the feature set under FEATURES_KEY through editFlow, then wraps that flow so collectors
 * receive the set instead of Unit.
 */
package app.features

import app.datastore.editFlow
import app.features.GetAndSaveFeaturesUseCase.Companion.FEATURES_KEY

class BuildFlow(
    private val useCase: GetAndSaveFeaturesUseCase,
) : suspend (Set<String>) -> SaveFlowMapper {
    override suspend fun invoke(features: Set<String>) =
        useCase.dataStore.editFlow {
            it[FEATURES_KEY] = features
        }
            .let { SaveFlowMapper(it, features) }
}
