/*
 * Keeps Koin instance factories by name, along with sets of providers and qualifiers; register
 * stores one factory under its mapping.
 */
package app.plugins

import app.download.fetch.VuMeterHelper
import org.koin.core.instance.InstanceFactory as Factory
import app.inject.SingleProvider
import org.koin.core.qualifier.Qualifier as ValueHolder

class PluginRegistry(val enabled: Boolean = false) {

    var listeners = HashSet<SingleProvider<*>>()
    val factories = hashMapOf<String, Factory<*>>()
    val extensions = hashSetOf<ValueHolder>()


    fun register(mapping: String, factory: Factory<*>, replace: Boolean) {
        // When replace is false and the mapping is already present, the duplicate is passed to
        // VuMeterHelper.throwAlreadyDefined with the factory's kind. When replace is true, the
        // stored factory is overwritten.
        if (!replace && factories.containsKey(mapping)) VuMeterHelper.throwAlreadyDefined(factory.beanDefinition.kind, mapping)
        factories[mapping] = factory
    }

}
