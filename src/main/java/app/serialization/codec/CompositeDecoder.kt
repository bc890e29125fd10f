package app.serialization.codec

import kotlinx.serialization.modules.SerializersModule as b_2
import kotlinx.serialization.DeserializationStrategy as a_2
import kotlinx.serialization.descriptors.SerialDescriptor as e_2

/**
 * Reads the elements of one open structure. Each call names its element by descriptor and index,
 * and endStructure closes the structure.
 */
interface CompositeDecoder {
    val serializersModule: b_2

    fun endStructure(descriptor: e_2)

    fun decodeBooleanElement(descriptor: e_2, index: Int): Boolean

    fun decodeByteElement(descriptor: e_2, index: Int): Byte

    fun decodeShortElement(descriptor: e_2, index: Int): Short

    fun decodeIntElement(descriptor: e_2, index: Int): Int

    fun decodeLongElement(descriptor: e_2, index: Int): Long

    fun decodeFloatElement(descriptor: e_2, index: Int): Float

    fun decodeDoubleElement(descriptor: e_2, index: Int): Double

    fun decodeCharElement(descriptor: e_2, index: Int): Char

    fun decodeStringElement(descriptor: e_2, index: Int): String

    /**
     * Unlike decodeSerializableElement, this may return null, and previousValue has no default
     * here.
     */
    fun <T : Any> decodeNullableSerializableElement(descriptor: e_2, index: Int, deserializer: a_2<T>, previousValue: T?): T?

    fun <T> decodeSerializableElement(descriptor: e_2, index: Int, deserializer: a_2<T>, previousValue: T? = null): T

    fun s(descriptor: e_2): Int
    fun x(descriptor: e_2): Int
    fun decodeSequentially(): Boolean
}
