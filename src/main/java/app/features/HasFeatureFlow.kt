/*
 * Maps each emitted feature set to whether it contains the given feature, treating a null set as
 * empty so null gives false.
 */
package app.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class HasFeatureFlow(
    private val source: Flow<Set<String>?>,
    private val feature: String,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(it.orEmpty().contains(feature))
        }
    }
}
