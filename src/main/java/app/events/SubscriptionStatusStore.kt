/*
 * Writes the subscription status string into DataStore preferences under a single key and exposes
 * the edit as a flow.
 */
package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.editFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionStatusStore(private val dataStore: DataStore<Preferences>) {

    companion object {
        val SUBSCRIPTION_STATUS_KEY = stringPreferencesKey("key_subscription_status")
    }

    fun updateStatus(params: String): Flow<Unit> {
        // flowOn runs the upstream edit flow on the IO dispatcher and leaves the collector's
        // context unchanged.
        return dataStore.editFlow(UpdateStatusBlock(params)).flowOn(Dispatchers.IO)
    }
}
