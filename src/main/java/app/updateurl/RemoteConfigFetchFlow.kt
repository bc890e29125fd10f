package app.updateurl

import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Fetches the remote config and emits the resulting config state from the completion listener.
 */
class RemoteConfigFetchFlow(
    private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
) {

    fun fetch(): Flow<GetUpdateUrlAndSaveConfigsUseCase.ConfigState> = callbackFlow {

        val task = useCase.remoteConfig.fetchAndActivate()

        // Only onRemoteConfigResult gets the channel, so emitting happens there.
        task.addOnCompleteListener { result ->
            useCase.onRemoteConfigResult(this, result)
        }

        // awaitClose keeps the flow open until the channel closes or collection is cancelled;
        // callbackFlow throws if the block returns without it.
        awaitClose(NoOpCallback)
    }

    /**
     * Nothing to release when the flow is closed.
     */
    object NoOpCallback : () -> Unit {

        override operator fun invoke() {}

    }

}
