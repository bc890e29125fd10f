/*
 * Opens the app's Room Database, stored under the file name vdpDownloadQueue, using the Context
 * taken from the Koin scope.
 */
package app.di

import android.content.Context
import androidx.room.Room
import com.example.savefromNew.common.db.Database
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadQueueDatabaseFactory : Lambda<Database>(2), Function2<Scope, ParametersHolder, Database> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Database {
        val databaseBuilder = Room.databaseBuilder(scope.get<Context>(Context::class, null, null), Database::class.java, "vdpDownloadQueue")
        // If the schema version changes without a matching migration, Room drops and recreates the
        // tables on open, so stored rows are lost.
        databaseBuilder.fallbackToDestructiveMigration()
        return databaseBuilder.build()
    }
}
