/*
 * Edit block that overwrites the stored subscription status with the given string under the
 * store's key.
 */
package app.events

import androidx.datastore.preferences.core.MutablePreferences

class UpdateStatusBlock(private val params: String) : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences.set(SubscriptionStatusStore.SUBSCRIPTION_STATUS_KEY, params)
    }
}
