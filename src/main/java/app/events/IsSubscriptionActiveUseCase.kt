/*
 * Holds the preferences store from which the subscription status is read.
 */
package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class IsSubscriptionActiveUseCase(
    val dataStore: DataStore<Preferences>,
)
