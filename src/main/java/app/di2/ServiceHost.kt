package app.di2

/**
 * Reading koin throws IllegalStateException through error() while no Koin is started in GlobalContext.
 */
interface ServiceHost {
    val koin: org.koin.core.Koin
        get() = org.koin.core.context.GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
}
