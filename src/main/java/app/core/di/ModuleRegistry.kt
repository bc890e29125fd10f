package app.core.di

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ModuleRegistry {

    val exports: dj.a_2 = dj.a_2(this)
    val instances: d3.b_2 = d3.b_2(this)

    init {
        // Created but never stored
        ConcurrentHashMap<Any, Any>()
    }

    var logger: zi.c_2 = zi.a_2()

    /**
     * Each module goes through n first, then its b entries join the instance set. Exports collect
     * every module's d only after all modules are handled.
     */
    fun loadModules(modules: List<aj.a_2>, eagerInstancesEnabled: Boolean) {

        instances.apply {
            modules.forEach {
                n(it, eagerInstancesEnabled)
                (c as HashSet<Any?>).addAll(it.b)
            }
        }

        exports.apply {
            modules.forEach { b.addAll(it.d) }
        }
    }
}
