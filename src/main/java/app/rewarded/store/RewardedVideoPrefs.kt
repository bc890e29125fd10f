/*
 * Holds a Preferences DataStore and declares nothing beyond that reference.
 */
package app.rewarded.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class RewardedVideoPrefs(val dataStore: DataStore<Preferences>)
