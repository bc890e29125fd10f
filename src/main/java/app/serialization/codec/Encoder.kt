package app.serialization.codec

import kotlinx.serialization.modules.SerializersModule as b_2
import kotlinx.serialization.SerializationStrategy as h_2
import kotlinx.serialization.descriptors.SerialDescriptor as e_2

/**
 * Writes single values, or opens a CompositeEncoder for a structure or for a collection whose size
 * is given up front.
 */
interface Encoder {
    fun beginStructure(descriptor: e_2): CompositeEncoder

    fun beginCollection(descriptor: e_2, collectionSize: Int): CompositeEncoder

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

    fun encodeInline(descriptor: e_2): Encoder

    fun <T> encodeSerializableValue(serializer: h_2<T>, value: T)

    fun getSerializersModule(): b_2

    /**
     * Enums are written as an index within enumDescriptor, just as Decoder.decodeEnum reads them
     * as Int.
     */
    fun encodeEnum(enumDescriptor: e_2, index: Int)

    fun h()
}
