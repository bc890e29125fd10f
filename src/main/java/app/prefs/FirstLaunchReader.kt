/*
 * Reads the first-launch flag from preferences and treats an absent key as true.
 */
package app.prefs

object FirstLaunchReader : (androidx.datastore.preferences.core.Preferences) -> Boolean {

    override fun invoke(prefs: androidx.datastore.preferences.core.Preferences): Boolean {
        return prefs[PrefsKeys.isFirstLaunchKey] ?: true
    }
}
