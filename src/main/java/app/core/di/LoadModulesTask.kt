/*
 * Deferred action that loads the given modules into the bootstrap's registry, passing along its
 * eagerEnabled flag.
 */
package app.core.di

import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

class LoadModulesTask(val starter: ModuleBootstrap, val modules: List<Module>): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        starter.registry.loadModules(modules, starter.eagerEnabled)
    }
}
