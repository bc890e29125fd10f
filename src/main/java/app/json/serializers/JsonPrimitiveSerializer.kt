package app.json.serializers

import fh.f_2
import ads.t1_2
import kotlinx.serialization.json.JsonPrimitive
import qh.b_2
import rh.e_2
import app.serialization.codec.c_2
import app.serialization.codec.d_2

object JsonPrimitiveSerializer: b_2<JsonPrimitive> {

    val descriptor: e_2 = t1_2.d("kotlinx.serialization.json.JsonPrimitive", rh.d_2.i_2.a, arrayOf<e_2>(), null, 8)

    override fun a(): e_2 = descriptor

    override fun c(encoder: d_2, value: JsonPrimitive) {
        b0.c_2.a(encoder)
        // JsonNull is matched first, because every other value is cast to JsonLiteral and the cast
        // throws for anything else.
        when (value) {
            is JsonNull -> encoder.o0(JsonNullSerializer, JsonNull)
            else -> encoder.o0(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override fun d(decoder: c_2): JsonPrimitive {
        val element = b0.c_2.b(decoder).B()
        // A whole element is read, so objects and arrays fail here with their own text in the
        // error.
        if (element !is JsonPrimitive) throw f_2.i(-1, "Unexpected JSON element, expected JsonPrimitive, had " + element::class, element.toString())
        return element
    }
}
