package app.core.di

import e.KoinLocator
import fh.f_2

class ModuleBootstrap {

    fun createEagerInstances() {
        registry.logger.c("create eager instances ...")
        // With DEBUG logging, the task runs through f_2.H and the value it returns is logged as
        // milliseconds. Otherwise the task runs directly.
        if (registry.logger.d(zi.b_2.DEBUG)) f_2.H(ClearInstancesTask(registry)).run { registry.logger.a("eager instances created in $this ms") } else ClearInstancesTask(registry).invoke()
    }

    constructor() : super()

    constructor(koinLocator: KoinLocator) : super()

    var eagerEnabled: Boolean = true

    val registry = ModuleRegistry()
}
