package app.core.di

import xg.k_2

class LoadModulesTask(val starter: ModuleBootstrap, val modules: List<aj.a_2>): k_2(0), Function0<Unit> {

    /**
     * eagerEnabled is read when the task runs, not when it is built.
     */
    override fun invoke() {
        starter.registry.loadModules(modules, starter.eagerEnabled)
    }
}
