/*
 * Turns a Retrofit request value into a RequestBody. It passes the value, a fixed media type and a
 * fixed serialization strategy to the FormatConverter's encode.
 */
package app.retrofitconverter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

/**
 * kotlinx.serialization request converter for Retrofit.
 */
class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val adapter: SerializationStrategy<T>,
    private val serializer: FormatConverter
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody = serializer.encode(contentType, adapter, value)
}
