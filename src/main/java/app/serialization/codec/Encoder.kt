/*
 * Writes single values: primitives, strings, enums by index, and any type through a
 * SerializationStrategy. Structures and collections return a CompositeEncoder, and inline values
 * return another Encoder.
 */
package app.serialization.codec

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface Encoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    /**
     * Unlike beginStructure, this needs the element count before any element is written.
     */
    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder

    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeChar(value: Char)

    fun encodeString(value: String)

    fun J()

    fun encodeInline(descriptor: SerialDescriptor): Encoder

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    fun getSerializersModule(): SerializersModule

    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    fun h()
}
