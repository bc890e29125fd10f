/*
 * Implements a kotlinx.serialization module backed by five fixed maps, answering contextual and
 * polymorphic serializer queries by plain lookups. Contextual queries go through a
 * SerializerProvider keyed by class. Polymorphic encoding looks up the value's exact runtime class
 * under its base class, and decoding looks up the serialized class name; each falls back to a
 * per-base-class default provider. dumpTo replays the registrations into a collector, and the
 * module never modifies its maps.
 */
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

internal class PolymorphicModule(
    private val classProviders: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val defaultEncoderProviders: Map<KClass<*>, (value: Any) -> SerializationStrategy<Any>?>,
    private val namedDeserializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val defaultDecoderProviders: Map<KClass<*>, (string: String?) -> DeserializationStrategy<Any>>,
) : SerializersModule() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<T>? {
        // Lookup is by exact class key; a missing key yields null without calling any provider.
        val provider = classProviders[kClass]
        // A SingletonProvider returns null here, so the class reports no contextual serializer; an
        // UnsupportedProvider throws instead of returning.
        return provider?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): DeserializationStrategy<out T>? {
        // An exact name match wins; otherwise the base class's default provider receives the same
        // name, possibly null, and decides.
        return (namedDeserializers[baseClass]?.get(serializedClassName) as? KSerializer<out T>)
            ?: defaultDecoderProviders[baseClass]?.invoke(serializedClassName) as DeserializationStrategy<out T>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(
        baseClass: KClass<in T>,
        value: T,
    ): SerializationStrategy<T>? {
        // Guards the unchecked cast below: a value outside the base hierarchy gets null.
        if (!baseClass.java.isInstance(value)) return null
        // Keyed by exact runtime class, so a subclass of a registered class misses here and falls
        // to the default encoder.
        return (polymorphicSerializers[baseClass]?.get(value::class) as? SerializationStrategy<T>)
            ?: defaultEncoderProviders[baseClass]?.invoke(value) as SerializationStrategy<T>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun dumpTo(collector: SerializersModuleCollector) {
        classProviders.forEach { (kClass, provider) ->
            when (provider) {
                // A null serializer means no contextual serializer, as in getContextual.
                is SerializerProvider.SingletonProvider -> provider.createSerializer(emptyList())?.let {
                    collector.contextual(kClass as KClass<Any>, it as KSerializer<Any>)
                }

                is SerializerProvider.UnsupportedProvider -> collector.contextual(kClass as KClass<Any>) {
                    provider.createSerializer(it)
                }
            }
        }
        polymorphicSerializers.forEach { (baseClass, serializers) ->
            serializers.forEach { (actualClass, serializer) ->
                collector.polymorphic(
                    baseClass as KClass<Any>,
                    actualClass as KClass<Any>,
                    serializer as KSerializer<Any>,
                )
            }
        }
        defaultEncoderProviders.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultSerializer(baseClass as KClass<Any>, provider)
        }
        defaultDecoderProviders.forEach { (baseClass, provider) ->
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>, provider)
        }
    }
}
