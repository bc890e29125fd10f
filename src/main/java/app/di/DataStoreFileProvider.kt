/*
 * Supplies the location of a preferences file, likely for a DataStore. Each call resolves a
 * Context from the Koin scope and places the file under the application's internal files
 * directory.
 */
package app.di

import android.content.Context
import java.io.File
import org.koin.core.scope.Scope

internal class DataStoreFileProvider(
    private val scope: Scope
) : () -> File {

    private companion object {

        private const val DATASTORE_FOLDER = "datastore"
        private const val DATASTORE_FILE = "app_datastore"
        private const val EXTENSION = ".preferences_pb"
    }

    override fun invoke(): File {
        val context: Context = scope.get()
        val preferencesFile = "$DATASTORE_FILE$EXTENSION"
        // The result is filesDir/datastore/app_datastore.preferences_pb. Constructing a File only
        // builds the path; nothing on disk is created or checked here.
        return File(context.applicationContext.filesDir, "$DATASTORE_FOLDER/$preferencesFile")
    }
}
