package app.serialization.codec

import kotlinx.serialization.DeserializationStrategy as a_2
import kotlinx.serialization.descriptors.SerialDescriptor as e_2

/**
 * Reads single values. beginStructure hands structured data to a CompositeDecoder, and
 * decodeInline returns another Decoder.
 */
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

    fun decodeEnum(enumDescriptor: e_2): Int

    fun beginStructure(descriptor: e_2): CompositeDecoder

    fun decodeInline(descriptor: e_2): Decoder

    fun i(): Boolean

    fun <T : Any> decodeSerializableValue(deserializer: a_2<T>): T

    /**
     * The return type Nothing? means this can only return null.
     */
    fun decodeNull(): Nothing?
}
