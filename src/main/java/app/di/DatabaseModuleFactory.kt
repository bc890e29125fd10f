/*
 * Creates the Preferences DataStore that other factories resolve, with no corruption handler, no
 * migrations and a scope on the IO dispatcher.
 */
package app.di

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.datastore.core.DataStore

object DatabaseModuleFactory :
    Function2<Scope, ParametersHolder, DataStore<Preferences>> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DataStore<Preferences> {
        // The backing file comes from DataStoreFileFactory
        val fileFactory = DataStoreFileProvider(scope)
        // With no migrations, nothing rewrites stored data before the first read.
        val migrations = emptyList<DataMigration<Preferences>>()
        // SupervisorJob keeps one failed child coroutine from cancelling the scope the store works
        // in; nothing here ever cancels that scope.
        val coroutineScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(SupervisorJob(null)))
        // The preferences serializer, the file-name check and the migration runner are
        // PreferenceDataStoreFactory's own.
        return PreferenceDataStoreFactory.create(null, migrations, coroutineScope, fileFactory)
    }
}
