/*
 * Returns a cold flow that, on each collection, logs an app_features analytics event for the
 * feature set and then emits Unit once.
 */
package app.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BuildSaveFlow(
    private val useCase: GetAndSaveFeaturesUseCase,
) : suspend (Set<String>) -> Flow<Unit> {
    override suspend fun invoke(features: Set<String>): Flow<Unit> = flow {
        features
            .joinToString("0") {
                it.removePrefix("feature_")
            }
            .run { takeIf { isNotEmpty() } ?: "empty" }
            .let { featuresValue -> mapOf("features" to featuresValue) }
            .run { useCase.analyticsManager.logEvent("app_features", this) }
        emit(Unit)
    }
}
