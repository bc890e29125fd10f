package app.di2

/**
 * Reading koin throws IllegalStateException through error() whenever h2.b_2.c is still null.
 */
interface ServiceHost {
    val koin: ui.b_2
        get() = h2.b_2.c
            ?: error("KoinApplication has not been started")
}
