/*
 * Exposes a Preferences flow as a Boolean flow by collecting it through
 * RewardedVideoShowedCollector.
 */
package app.rewarded.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RewardedVideoShowedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RewardedVideoShowedCollector(collector))
    }
}
