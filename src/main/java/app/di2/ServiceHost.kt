package app.di2

/**
 * Reading koin throws IllegalStateException through error() whenever h2.b_2.c is still null.
 */
interface ServiceHost {
    val koin: org.koin.core.Koin
        get() = org.koin.core.context.GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
}
