package app.di2

/**
 * Adds a scope on top of the koin accessor inherited from ServiceHost.
 */
interface ScopedServiceHost : ServiceHost {
    val scope: ej.a_2
}
