package app.retrofitconverter

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * A base class to support different [SerialFormat] in the Retrofit converter.
 */
sealed class FormatConverter {
    /**
     * The converter serialization format.
     */
    abstract val serializer: SerialFormat

    /**
     * Deserialize a [ResponseBody] into [T].
     */
    abstract fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T

    /**
     * Serialize the [body] into a [RequestBody].
     */
    abstract fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, body: T): RequestBody

    /**
     * The class is sealed, so only converters declared here can be passed to the Retrofit factory
     * and converters.
     */
    class JsonFormatConverter(private val json: StringFormat) : FormatConverter() {
        override val serializer: SerialFormat
            get() = json

        /**
         * body.string() reads the whole response into memory and consumes the body, so it cannot
         * be read again.
         */
        override fun <T> decode(loader: DeserializationStrategy<T>, body: ResponseBody): T = json.decodeFromString(loader, body.string())

        override fun <T> encode(contentType: MediaType, saver: SerializationStrategy<T>, body: T): RequestBody {
            // With OkHttp's String overload, a contentType without a charset gets UTF-8.
            return RequestBody.create(contentType, json.encodeToString(saver, body))
        }


    }
}
