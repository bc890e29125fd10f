package app.prefs

object PrefsWriteAction : (s0.a_2) -> Unit {

    override fun invoke(prefs: s0.a_2) {
        // Stores false under the first-launch key, so FirstLaunchReader then returns false.
        prefs.d(PrefsKeys.isFirstLaunchKey, false)
    }
}
