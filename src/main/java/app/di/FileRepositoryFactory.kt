/*
 * Assembles a DownloadsManager from the Room Database, the DownloadGateway and the
 * AnalyticsManager held in the Koin scope.
 */
package app.di

import app.analytics.AnalyticsManager
import app.bridge.DownloadGateway
import app.bridge.DownloadsManager
import com.example.savefromNew.common.db.Database
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileRepositoryFactory : Lambda<DownloadsManager>(2), Function2<Scope, ParametersHolder, DownloadsManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadsManager {
        // Constructor order is database, gateway, analytics; nothing is taken from the injection
        // parameters.
        return DownloadsManager(
            scope.get<Database>(Database::class, null, null),
            scope.get<DownloadGateway>(DownloadGateway::class, null, null),
            scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        )
    }
}
