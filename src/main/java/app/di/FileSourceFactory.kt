/*
 * Creates a DownloadGateway from the Android Context and the Fetch instance resolved from the Koin
 * scope; nothing is read from the injection parameters.
 */
package app.di

import android.content.Context
import app.bridge.DownloadGateway
import app.download.fetch.Fetch
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileSourceFactory : Lambda<DownloadGateway>(2), Function2<Scope, ParametersHolder, DownloadGateway> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadGateway {
        return DownloadGateway(
            scope.get<Context>(Context::class, null, null),
            scope.get<Fetch>(Fetch::class, null, null)
        )
    }
}
