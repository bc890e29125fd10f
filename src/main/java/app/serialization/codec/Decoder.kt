/*
 * Reads single values: primitives, strings, enums as an Int, structures through a
 * CompositeDecoder, inline values through another Decoder, and any type through a
 * DeserializationStrategy.
 */
package app.serialization.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface Decoder {
    fun S(): Boolean

    fun decodeByte(): Byte

    fun decodeShort(): Short

    fun decodeInt(): Int

    fun decodeLong(): Long

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeChar(): Char

    fun decodeString(): String

    /**
     * Returns an Int rather than an enum constant.
     */
    fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    fun decodeInline(descriptor: SerialDescriptor): Decoder

    fun i(): Boolean

    fun <T : Any> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    fun decodeNull(): Nothing?
}
