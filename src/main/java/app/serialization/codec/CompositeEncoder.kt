/*
 * Declares the contract for writing one structure element by element and holds no logic of its
 * own. A caller opens the structure, writes each element under its descriptor and index, and then
 * calls endStructure.
 */
package app.serialization.codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Writes the elements of one structure, each named by descriptor and index. endStructure closes
 * what beginStructure or beginCollection opened.
 */
interface CompositeEncoder {
    /**
     * Lets the caller ask, before writing the element at index, whether it should be written when
     * it holds its default value.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun <T> W(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)

    fun <T> s0(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)

    /**
     * Called after the structure's elements have been written, with the descriptor that names the
     * structure.
     */
    fun endStructure(descriptor: SerialDescriptor)
}
