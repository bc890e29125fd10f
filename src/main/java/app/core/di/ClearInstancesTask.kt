package app.core.di

import java.util.HashSet
import xg.k_2

class ClearInstancesTask(val registry: ModuleRegistry): k_2(0), Function0<Unit> {

    override fun invoke() {
        registry.instances.apply {
            // k receives the set before it is emptied; swapping these steps would pass it an empty
            // set.
            k(c as HashSet<Any?>)
            (c as HashSet<Any?>).clear()
        }
    }
}
