/*
 * Creates the registry's pending eager instances when invoked, then empties that pending set, so a
 * repeated run finds nothing left to create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.di

import java.util.HashSet
import kotlin.jvm.internal.Lambda

class ClearInstancesTask(val registry: ModuleRegistry): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        registry.instances.apply {
            createEagerInstances(eagerInstances)
            (eagerInstances as HashSet<Any?>).clear()
        }
    }
}
