/*
 * Decodes a Retrofit ResponseBody into T by passing it, with a fixed deserialization strategy, to
 * the FormatConverter's decode.
 */
package app.retrofitconverter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * kotlinx.serialization response converter for Retrofit.
 */
class ResponseBodyConverter<T>(
    private val type: DeserializationStrategy<T>,
    private val serializer: FormatConverter
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        return serializer.decode(type, value)
    }
}
