/*
 * Builds an OkHttpClient with 15-second connect and 20-second read timeouts and a logging
 * interceptor that writes to HttpLogger.logger. Its level is NONE, so no request or response is
 * logged. The local interceptor, when present, is chained after it.
 */
package app.di

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OkHttpClientSingleton = { scope: Scope, params: ParametersHolder ->
    val loggingInterceptor =
        HttpLoggingInterceptor(HttpLogger.logger)
    loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        // On this machine (system property worker.local) the stand-in answers the worker/api servers
        .apply { if (System.getProperty("worker.local") != null) addInterceptor(app.remote.LocalWorkerInterceptor()) }
        .build()

    client
}
