package app.settings

import androidx.lifecycle.a0_2
import p0.h_2
import s0.d_2

class ConvertsLeftKeys(
    val dataStore: h_2<d_2>
) {

    companion object {
        /**
         * The writer and ConvertsLeftReader must use this same key.
         */
        val CONVERTS_LEFT_KEY = a0_2.q("converts_left_count")
    }
}
