package app.json.serializers

import fh.f_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import qh.b_2
import rh.e_2
import rh.h_2
import app.serialization.codec.c_2
import app.serialization.codec.d_2
import th.a_2
import th.j0_2
import th.r0_2

object JsonObjectSerializer: b_2<JsonObject> {
    /**
     * Reports its own serial name but forwards every structural query to the descriptor of the
     * serializer used for encoding and decoding below.
     */
    object JsonObjectDescriptor: e_2 {

        const val SERIAL_NAME = "kotlinx.serialization.json.JsonObject"

        val delegate: e_2

        init {
            f_2.R(hh.i1_2.i)
            // Taken from the same composite serializer that c and d use, so the element and index
            // answers match what is actually written and read.
            delegate = (f_2.l(th.i1_2.a, JsonElementSerializer) as j0_2).c
        }

        /**
         * Only the name differs from the delegate, so formats see this type as a JsonObject.
         */
        override fun a(): String = SERIAL_NAME

        override fun c(): Boolean = delegate.c()
        override fun d(name: String): Int = delegate.d(name)
        override fun e(): h_2 = delegate.e()
        override fun f(): List<Annotation> = delegate.f()
        override fun g(): Int = delegate.g()
        override fun h(index: Int): String = delegate.h(index)
        override fun i(): Boolean = delegate.i()
        override fun j(index: Int): List<Annotation> = delegate.j(index)
        override fun k(index: Int): e_2 = delegate.k(index)
        override fun l(index: Int): Boolean = delegate.l(index)
    }

    val descriptor: e_2 = JsonObjectDescriptor

    override fun a(): e_2 = descriptor

    override fun c(encoder: d_2, value: JsonObject) {
        b0.c_2.a(encoder)
        f_2.R(hh.i1_2.i)
        (f_2.l(th.i1_2.a, JsonElementSerializer) as r0_2).c(encoder, value)
    }

    override fun d(decoder: c_2): JsonObject {
        b0.c_2.b(decoder)
        f_2.R(hh.i1_2.i)
        // The cast only checks that the result is a Map; key and value types are not checked here.
        return JsonObject((f_2.l(th.i1_2.a, JsonElementSerializer) as a_2).d(decoder) as Map<String, JsonElement>)
    }
}
