/*
 * Adds a Koin scope to the global Koin access ServiceHost provides.
 */
package app.di2

interface ScopedServiceHost : ServiceHost {
    val scope: org.koin.core.scope.Scope
}
