/*
 * Defines the two kinds of contextual provider PolymorphicModule handles: one that supplies no
 * serializer and one whose creation call throws.
 */
package app.serialization

import kotlinx.serialization.KSerializer

sealed class SerializerProvider {

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class SingletonProvider : SerializerProvider() {

        // Holds no serializer, so any two instances are equal
        override fun equals(other: Any?): Boolean = other is SingletonProvider

        override fun hashCode(): Int = SingletonProvider::class.hashCode()

        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null
    }

    class UnsupportedProvider : SerializerProvider() {

        /**
         * Throws on every call, whatever type arguments are passed; dumpTo delays this until the
         * collector invokes its lambda.
         */
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
            throw NullPointerException()
    }
}
