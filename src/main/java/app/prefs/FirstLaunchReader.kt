package app.prefs

object FirstLaunchReader : (s0.d_2) -> Boolean {

    override fun invoke(prefs: s0.d_2): Boolean {
        // An unset key reads as true until PrefsWriteAction stores false.
        return prefs.b(PrefsKeys.isFirstLaunchKey) ?: true
    }
}
