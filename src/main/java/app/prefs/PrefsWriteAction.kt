/*
 * Stores false under the first-launch key during a preferences edit.
 */
package app.prefs

object PrefsWriteAction : (androidx.datastore.preferences.core.MutablePreferences) -> Unit {

    override fun invoke(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        prefs[PrefsKeys.isFirstLaunchKey] = false
    }
}
