package app.events

import androidx.datastore.preferences.core.Preferences

/** Reads subscription status string from preferences, defaults to empty string. */
object SubscriptionStatePreferenceReader : (Preferences) -> String {
    override fun invoke(preferences: Preferences): String {
        // An unset status reads as an empty string, never null.
        return preferences[SubscriptionStatusStore.SUBSCRIPTION_STATUS_KEY] ?: ""
    }
}
