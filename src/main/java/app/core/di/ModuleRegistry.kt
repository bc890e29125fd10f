/*
 * Holds the instance and scope registries and a logger, which stays silent until it is replaced.
 * loadModules first feeds each module's definitions and eager set into the instance registry, then
 * feeds each module's scopes into the scope registry. Eager instances are not built here;
 * ClearInstancesTask builds them later from the set filled here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "TYPE_MISMATCH")

package app.core.di

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.registry.InstanceRegistry
import org.koin.core.registry.ScopeRegistry

class ModuleRegistry {

    val exports: ScopeRegistry = ScopeRegistry(this)
    val instances: InstanceRegistry = InstanceRegistry(this)

    init {
        // Created but never stored
        ConcurrentHashMap<Any, Any>()
    }

    var logger: Logger = EmptyLogger()

    fun loadModules(modules: List<Module>, eagerInstancesEnabled: Boolean) {

        instances.apply {
            // The flag goes unchanged to every loadModule call. An eager entry listed by several
            // modules is kept once, because the set is a HashSet.
            modules.forEach {
                loadModule(it, eagerInstancesEnabled)
                (eagerInstances as HashSet<Any?>).addAll(it.eagerInstances)
            }
        }

        // Scopes are added only after every module's definitions have been loaded.
        exports.apply {
            modules.forEach { _scopeDefinitions.addAll(it.scopes) }
        }
    }
}
