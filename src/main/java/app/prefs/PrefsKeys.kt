package app.prefs

import androidx.lifecycle.a0_2
import p0.h_2

class PrefsKeys(
    private val dataStore: h_2<s0.d_2>
) {
    companion object {
        /**
         * FirstLaunchReader and PrefsWriteAction share this key and therefore one value.
         */
        val isFirstLaunchKey = a0_2.e("key_is_first_launch")
    }
}
