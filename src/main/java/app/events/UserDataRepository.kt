package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class UserDataRepository(
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * Built by UserParamsMapper, where missing fields become empty strings.
     */
    data class Params(
        val id: String,
        val email: String
    )
}
