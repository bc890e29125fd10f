/*
 * Writes the invoice id and e-mail into preferences, under the keys that
 * GetSubscriptionStatusFromApiUseCase and UserParamsMapper read back.
 */
package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.editFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SaveParamsUseCase(
    private val dataStore: DataStore<Preferences>,
) {

    fun save(params: Params): Flow<Unit> {
        return dataStore.editFlow {
            // An empty value is still stored as a present key, so
            // GetSubscriptionStatusFromApiUseCase will not fall back to its own params for that
            // field.
            it[invoiceIdKey] = params.id
            it[emailKey] = params.email
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        val emailKey = stringPreferencesKey("key_user_email")
        val invoiceIdKey = stringPreferencesKey("key_invoice_id")
    }

    data class Params(
        val id: String = "",
        val email: String = "",
    )
}
