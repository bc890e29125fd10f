package app.serialization.codec

import kotlinx.serialization.SerializationStrategy as h_2
import kotlinx.serialization.descriptors.SerialDescriptor as e_2

/**
 * Writes the elements of one structure, each named by descriptor and index. endStructure closes
 * what beginStructure or beginCollection opened.
 */
interface CompositeEncoder {
    fun shouldEncodeElementDefault(descriptor: e_2, index: Int): Boolean
    fun encodeBooleanElement(descriptor: e_2, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: e_2, index: Int, value: Byte)

    fun encodeShortElement(descriptor: e_2, index: Int, value: Short)

    fun encodeIntElement(descriptor: e_2, index: Int, value: Int)

    fun encodeLongElement(descriptor: e_2, index: Int, value: Long)

    fun encodeFloatElement(descriptor: e_2, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: e_2, index: Int, value: Double)

    fun encodeCharElement(descriptor: e_2, index: Int, value: Char)

    fun encodeStringElement(descriptor: e_2, index: Int, value: String)

    fun <T> W(descriptor: e_2, index: Int, serializer: h_2<T>, value: T)

    fun <T> s0(descriptor: e_2, index: Int, serializer: h_2<T>, value: T)

    fun endStructure(descriptor: e_2)
}
