package com.example.savefromNew.main.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.updateurl.UpdateUrlBuildFlow
import app.updateurl.UpdateUrlResolver
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import app.events.IsSubscriptionActiveUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GetUpdateUrlAndSaveConfigsUseCase(
    val remoteConfig: FirebaseRemoteConfig,
    val dataStore: DataStore<Preferences>,
    val settings: IsSubscriptionActiveUseCase,
    val json: Json,
) {
    /**
     * An update offered by the remote config (the "web" flavour only) gives Message(url);
     * otherwise the stored subscription state decides: without a subscription Success (ads are
     * set up), with one Failure; an error on the way also gives Failure.
     */
    operator fun invoke(flavor: String): Flow<Result> =
        UpdateUrlBuildFlow(flavor == "web", this).build()
            .flatMapLatest { url -> UpdateUrlResolver(this).resolve(url) }
            .map {
                when (it) {
                    is ResolvedUpdate.UpdateUrl -> Result.Message(it.url)
                    ResolvedUpdate.Disabled -> Result.Success
                    ResolvedUpdate.Enabled -> Result.Failure
                }
            }
            .catch { emit(Result.Failure) }

    /**
     * Sends the fetched presets and update data on, whether or not the fetch succeeded (the
     * values then are the defaults or the last activated ones).
     */
    fun onRemoteConfigResult(channel: ProducerScope<ConfigState>, result: Task<Boolean>) {
        channel.trySend(
            ConfigState(
                signature = remoteConfig.getString(KEY_SIGNATURE),
                tutorialUrl = remoteConfig.getString(KEY_TUTORIAL_URL),
                urlString = remoteConfig.getString(KEY_UPDATE_DATA),
            )
        )
    }

    data class ConfigState(
        val signature: String,
        val tutorialUrl: String,
        val urlString: String,
    )

    sealed class ResolvedUpdate {
        data class UpdateUrl(val url: String) : ResolvedUpdate()
        object Enabled : ResolvedUpdate()
        object Disabled : ResolvedUpdate()
    }

    /**
     * The three outcomes callers must handle: no update, an update with its URL, or failure.
     */
    sealed class Result {
        object Success : Result()
        data class Message(val message: String) : Result()
        object Failure : Result()
    }

    /**
     * Both fields have defaults, so JSON missing either key still decodes; versionCode then stays
     * -1.
     */
    @Serializable
    data class UpdateData(
        val versionCode: Long = -1,
        val url: String = ""
    ) {
        val updateUrl: String get() = url
    }

    data class Configs(
        val tutorialUrl: String = "",
        val signatureKey: String = "",
        val updateData: String = "",
    )

    companion object {
        const val KEY_SIGNATURE = "signature_key"
        const val KEY_TUTORIAL_URL = "tutorial_url"
        const val KEY_UPDATE_DATA = "update_data"
    }
}
