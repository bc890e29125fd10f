/*
 * Owns one ModuleRegistry and an eagerEnabled flag (true by default) that module loading reads.
 * createEagerInstances builds only what loading has already queued, so it must run after modules
 * are loaded.
 */
package app.core.di

import kotlin.jvm.internal.DefaultConstructorMarker as KoinLocator
import org.koin.core.logger.Level
import org.koin.core.time.measureDuration

class ModuleBootstrap {

    fun createEagerInstances() {
        registry.logger.debug("create eager instances ...")
        // The run is timed and its duration logged in ms only at DEBUG level; at any other level
        // the task runs untimed.
        if (registry.logger.isAt(Level.DEBUG)) measureDuration(ClearInstancesTask(registry)).run { registry.logger.debug("eager instances created in $this ms") } else ClearInstancesTask(registry).invoke()
    }

    constructor() : super()

    constructor(koinLocator: KoinLocator) : super()

    var eagerEnabled: Boolean = true

    val registry = ModuleRegistry()
}
