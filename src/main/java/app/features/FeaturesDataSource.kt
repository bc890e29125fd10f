/*
 * Wraps a preferences DataStore in a single public property with no further behavior.
 */
package app.features

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class FeaturesDataSource(val dataStore: DataStore<Preferences>)
