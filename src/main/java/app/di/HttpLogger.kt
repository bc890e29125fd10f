package app.di

import okhttp3.logging.HttpLoggingInterceptor

/** The logger OkHttpClientSingleton hands its logging interceptor: OkHttp's default (platform log). */
object HttpLogger {
    val logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
}
