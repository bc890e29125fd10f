package app.di

import app.download.fetch.Fetch
import com.tonyodev.fetch2.fetch.FetchImpl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Fetch the DownloadGateway downloads with: the Fetch2 stand-in over the app's OkHttpClient
 * (FetchInstanceDefinition builds the real Fetch2 from its internals, which are not served).
 */
object FetchDefinition : Function2<Scope, ParametersHolder, Fetch> {
    override fun invoke(scope: Scope, params: ParametersHolder): Fetch = FetchImpl(scope.get<OkHttpClient>())
}
