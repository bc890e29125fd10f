/*
 * Reads the elements of one structure, as returned by Decoder.beginStructure. Each read names the
 * structure's descriptor and the element's index, then returns a primitive, a string or a value
 * built by a DeserializationStrategy. The nullable form may return null, and previousValue in the
 * non-null form defaults to null. serializersModule exposes the module available to these reads,
 * and endStructure takes the same kind of descriptor as the reads.
 */
package app.serialization.codec

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface CompositeDecoder {
    val serializersModule: SerializersModule

    fun endStructure(descriptor: SerialDescriptor)

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T?

    fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T? = null): T

    fun s(descriptor: SerialDescriptor): Int
    fun x(descriptor: SerialDescriptor): Int
    fun decodeSequentially(): Boolean
}
