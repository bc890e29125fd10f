/*
 * Groups the remote config, preference store and analytics manager that BuildFlow and
 * BuildSaveFlow reach through it. It also defines the preference key that FeaturesSelector shares.
 * On each collection, featuresFlow starts a remote config fetch and sends the keys whose values
 * read as true.
 */
package app.features

import app.analytics.AnalyticsManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GetAndSaveFeaturesUseCase(
    val remoteConfig: FirebaseRemoteConfig,
    val dataStore: DataStore<Preferences>,
    val analyticsManager: AnalyticsManager,
) {
    // Emits the enabled remote config features once the fetch completes
    val featuresFlow: Flow<Set<String>> = callbackFlow {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Runs after success or failure, so a failed fetch still sends keys from whatever
                // values remoteConfig already holds.
                remoteConfig.all
                    .filterValues { value -> value.asBoolean() }
                    .keys
                    .let { keys -> trySend(keys) }
            }
        // Keeps the flow open after that single send until the collector cancels.
        awaitClose { }
    }

    companion object {
        val FEATURES_KEY = stringSetPreferencesKey("features")
        val DEFAULT_FEATURES = setOf(
            "feature_subscription",
            "feature_subscription_converts_counter",
            "feature_merge_content"
        )
    }
}
