/*
 * Serializes a JsonObject as a map from String keys to JsonElement values, handing both directions
 * to a map serializer. The descriptor reports its own serial name but forwards every other
 * property to the map serializer's descriptor, so formats treat a JsonObject as a map kind. Both
 * encoding and decoding require the Json format's encoder or decoder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.json.serializers

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractCollectionSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.MapLikeSerializer

object JsonObjectSerializer: KSerializer<JsonObject> {
    object JsonObjectDescriptor: SerialDescriptor {

        const val SERIAL_NAME = "kotlinx.serialization.json.JsonObject"

        val delegate: SerialDescriptor

        init {
            String.serializer()
            // Built once when the object is initialized. The cast relies on MapSerializer
            // returning a LinkedHashMapSerializer.
            delegate = (MapSerializer(StringSerializer, JsonElementSerializer) as LinkedHashMapSerializer<*, *>).descriptor
        }

        /**
         * The name is the only property that differs from the delegate, so a JsonObject can be
         * told apart by name while sharing the map's structure.
         */
        override val serialName: String get() = SERIAL_NAME

        override val isNullable: Boolean get() = delegate.isNullable
        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
        override val kind: SerialKind get() = delegate.kind
        override val annotations: List<Annotation> get() = delegate.annotations
        override val elementsCount: Int get() = delegate.elementsCount
        override fun getElementName(index: Int): String = delegate.getElementName(index)
        override val isInline: Boolean get() = delegate.isInline
        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    fun a(): SerialDescriptor = descriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        // asJsonEncoder throws unless the encoder belongs to the Json format, so any other format
        // fails here before writing output.
        encoder.asJsonEncoder()
        String.serializer()
        (MapSerializer(StringSerializer, JsonElementSerializer) as MapLikeSerializer<String, JsonElement, Map<String, JsonElement>, *>).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        // asJsonDecoder throws for a decoder from any format other than Json. This rejects such
        // input before the map serializer reads anything.
        decoder.asJsonDecoder()
        String.serializer()
        // Keys keep the order in which they appear in the input, because the decoded map is a
        // LinkedHashMap.
        return JsonObject((MapSerializer(StringSerializer, JsonElementSerializer) as AbstractCollectionSerializer<*, *, *>).deserialize(decoder) as Map<String, JsonElement>)
    }
}
