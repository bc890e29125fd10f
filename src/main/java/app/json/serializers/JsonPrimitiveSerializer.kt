/*
 * Encodes a JsonPrimitive by handing it to the null serializer or the literal serializer. Decodes
 * by reading any JSON element and accepting it only if it is a primitive. The descriptor has
 * STRING primitive kind and no elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.json.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonPrimitiveSerializer: KSerializer<JsonPrimitive> {

    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING, *arrayOf<SerialDescriptor>())

    fun a(): SerialDescriptor = descriptor

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        encoder.asJsonEncoder()
        // JsonNull is handled on its own; every other primitive is cast to JsonLiteral before
        // encoding.
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = decoder.asJsonDecoder().decodeJsonElement()
        // Objects and arrays are rejected here. For example, input {} throws with a message naming
        // JsonObject's class, the element's text as input and offset -1, since no position is
        // known.
        if (element !is JsonPrimitive) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had " + element::class, element.toString())
        return element
    }
}
