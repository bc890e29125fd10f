/*
 * Builds Retrofit on a fixed base URL with the OkHttpClient and Json taken from the Koin scope.
 * Converters are tried in the order they are added, so the scalars converter takes String and
 * primitive bodies and the application/json kotlinx.serialization converter takes the rest.
 */
package app.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

val RetrofitSingleton = { scope: Scope, params: ParametersHolder ->
    val baseUrl = "https://worker.service.example/"

    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(scope.get() as OkHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(
            scope.get<Json>().asConverterFactory("application/json".toMediaType())
        )
        .build()
}
