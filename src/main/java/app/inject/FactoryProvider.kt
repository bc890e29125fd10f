/*
 * Builds a fresh instance from the Koin definition on every get, so nothing is cached and callers
 * never share one object.
 */
@file:Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED")

package app.inject

import org.koin.core.definition.BeanDefinition as Definition
import org.koin.core.instance.InstanceContext as InjectContext
import org.koin.core.instance.InstanceFactory as Provider

class FactoryProvider<T>(definition: Definition<T>) : Provider<T>(definition) {

    override fun get(context: InjectContext): T {
        return create(context)
    }
}
