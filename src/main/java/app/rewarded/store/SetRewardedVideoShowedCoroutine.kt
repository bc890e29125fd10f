/*
 * Writes the rewarded-video-showed flag into the DataStore and then emits Unit to the flow
 * collector to signal that the write finished.
 */
package app.rewarded.store

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

class SetRewardedVideoShowedCoroutine(
    private val collector: FlowCollector<Unit>,
    private val useCase: RewardedVideoKeys,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        useCase.dataStore.edit { prefs ->
            prefs[RewardedVideoKeys.REWARDED_VIDEO_SHOWED_KEY] = value
        }
        // The Unit is emitted only after edit returns. If the edit throws, nothing is emitted.
        collector.emit(Unit)
    }
}
