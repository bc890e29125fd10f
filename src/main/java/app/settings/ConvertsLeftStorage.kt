package app.settings

import p0.h_2
import s0.d_2

/**
 * Carries only the data store and adds no reading or writing of its own.
 */
class ConvertsLeftStorage(
    val dataStore: h_2<d_2>
)
