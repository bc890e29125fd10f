/*
 * Exposes one shared SerializersModule with every map empty, so each lookup in it returns null.
 */
package app.serialization

import kotlinx.serialization.modules.SerializersModule

object SerializersHolder {

    val module: SerializersModule = PolymorphicModule(
        classProviders = emptyMap(),
        polymorphicSerializers = emptyMap(),
        defaultEncoderProviders = emptyMap(),
        namedDeserializers = emptyMap(),
        defaultDecoderProviders = emptyMap(),
    )
}
