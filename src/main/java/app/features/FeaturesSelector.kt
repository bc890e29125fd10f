/*
 * Reads the stored feature set from preferences, returning null when FEATURES_KEY has never been
 * written.
 */
package app.features

import androidx.datastore.preferences.core.Preferences
import app.features.GetAndSaveFeaturesUseCase.Companion.FEATURES_KEY

object FeaturesSelector : (Preferences) -> Set<String>? {
    override fun invoke(preferences: Preferences) = preferences[FEATURES_KEY]
}
