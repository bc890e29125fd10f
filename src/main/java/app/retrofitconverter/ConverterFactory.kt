package app.retrofitconverter

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * kotlinx.serialization converter factory for Retrofit.
 *
 * @param contentType: the used media type for the request body.
 * @param serializer: converter used to serialize data into the request body and to deserialize the response body.
 */
class ConverterFactory(
    private val contentType: MediaType,
    private val serializer: FormatConverter
) : Converter.Factory() {
    /**
     * The serializer comes from the format's serializersModule by reflective Type. This factory
     * never returns null, so it claims every type, and lookup fails for types without a
     * serializer.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        return RequestBodyConverter(contentType, serializer.serializer.serializersModule.serializer(type), serializer)
    }

    /**
     * Same lookup as for requests; any failure happens when the converter is created.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        return ResponseBodyConverter(serializer.serializer.serializersModule.serializer(type), serializer)
    }
}
