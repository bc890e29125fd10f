package app.events

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the subscription status string from preferences, providing an empty-string default.
 */
object StringPreferenceReader : (Preferences) -> String {
    override fun invoke(preferences: Preferences): String {
        // Uses the same key and default as SubscriptionStatePreferenceReader, so the two must stay
        // in step.
        return preferences[SubscriptionStatusStore.SUBSCRIPTION_STATUS_KEY] ?: ""
    }
}
