package app.prefs

import p0.h_2

/**
 * Keeps the store private and exposes no members of its own.
 */
class PrefsRepository(
    private val dataStore: h_2<s0.d_2>
)
