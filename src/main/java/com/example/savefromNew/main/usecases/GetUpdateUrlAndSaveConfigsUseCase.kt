package com.example.savefromNew.main.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.events.IsSubscriptionActiveUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as b_2

class GetUpdateUrlAndSaveConfigsUseCase(
    private val remoteConfig: b_2,
    private val datastore: DataStore<Preferences>,
    private val isSubscriptionActiveUseCase: IsSubscriptionActiveUseCase,
    private val json: Json,
) {
    /**
     * The three outcomes callers must handle: no update, an update with its URL, or failure.
     */
    sealed class UpdateResult {
        object Idle : UpdateResult()
        data class Update(val url: String) : UpdateResult()
        object Error : UpdateResult()
    }

    /**
     * Both fields have defaults, so JSON missing either key still decodes; versionCode then stays
     * -1.
     */
    @Serializable
    data class UpdateData(
        val versionCode: Long = -1,
        val url: String = ""
    )

    data class Configs(
        val tutorialUrl: String = "",
        val signatureKey: String = "",
        val updateData: String = "",
    )
}
