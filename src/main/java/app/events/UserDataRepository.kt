/*
 * Exposes the stored invoice id and e-mail as a stream that emits again on each preferences
 * update, with missing keys read as empty strings.
 */
package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataRepository(
    private val dataStore: DataStore<Preferences>,
) {
    fun flow(): Flow<Params> = dataStore.data.map(UserParamsMapper)

    data class Params(
        val id: String,
        val email: String
    )
}
