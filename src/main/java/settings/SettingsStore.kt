package settings

import p0.h_2
import s0.d_2

/**
 * Holds the h_2<d_2> store given at construction and keeps no other state.
 */
class SettingsStore(
    private val dataStore: h_2<d_2>
)
