package app.plugins

import app.download.fetch.VuMeterHelper
import app.inject.Factory
import app.inject.SingleProvider
import app.values.ValueHolder

class PluginRegistry(val enabled: Boolean = false) {

    var listeners = HashSet<SingleProvider<*>>()
    val factories = hashMapOf<String, Factory<*>>()
    val extensions = hashSetOf<ValueHolder>()


    /**
     * Without replace, a factory for a mapping already present goes to throwAlreadyDefined; with
     * replace, the later one wins.
     */
    fun register(mapping: String, factory: Factory<*>, replace: Boolean) {
        if (!replace && factories.containsKey(mapping)) VuMeterHelper.throwAlreadyDefined(factory, mapping)
        factories[mapping] = factory
    }

}
