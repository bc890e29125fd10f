/*
 * Wraps the Room Database resolved from the Koin scope in a DatabaseHolder, so whoever asks for a
 * DatabaseHolder gets the Database instance the scope provides.
 */
package app.di

import app.updateurl.DatabaseHolder
import com.example.savefromNew.common.db.Database
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseFactory : Lambda<DatabaseHolder>(2), Function2<Scope, ParametersHolder, DatabaseHolder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatabaseHolder {
        return DatabaseHolder(scope.get<Database>(Database::class, null, null))
    }
}
