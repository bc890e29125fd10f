/*
 * Maps each emitted Preferences snapshot to the rewarded-video-showed flag and forwards it
 * downstream.
 */
package app.rewarded.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RewardedVideoShowedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A key that has never been written reads as null, so the flag is reported as false.
        val showed = value[RewardedVideoKeys.REWARDED_VIDEO_SHOWED_KEY] ?: false
        collector.emit(showed)
    }
}
