/*
 * Keeps one instance per definition. The first get builds it inside a lock on this provider, and
 * later get calls return that cached object. The create override also hands back the cached
 * instance once it exists.
 */
@file:Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED")

package app.inject

import org.koin.core.definition.BeanDefinition as Definition
import org.koin.core.instance.InstanceContext as InjectContext
import org.koin.core.instance.InstanceFactory as Provider

class SingleProvider<T>(definition: Definition<T>) : Provider<T>(definition) {

    private var instance: T? = null

    override fun create(context: InjectContext): T {
        return instance ?: super.create(context)
    }

    override fun get(context: InjectContext): T {
        synchronized(this) {
            if (instance == null) {
                instance = create(context)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }
}
