package app.updateurl

import app.datastore.editFlow
import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Builds the update URL flow: fetches the remote config, stores its presets
 * and then parses the update data, or emits an empty string when disabled.
 */
class UpdateUrlBuildFlow(
    private val enabled: Boolean,
    private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
) {

    fun build(): Flow<String> {
        return if (enabled) {
            // flatMapLatest cancels the save-and-parse chain for an earlier config state as soon
            // as a newer state arrives, so only the latest state reaches downstream.
            RemoteConfigFetchFlow(useCase).fetch()
                .flatMapLatest { state ->
                    FetchConfigFlow(useCase, state).fetch()
                }
        } else {
            // A single empty string, the same value emitted when there is no update data.
            flowOf("")
        }
    }

    /**
     * Saves the browser presets of the fetched config, then continues with its update data.
     */
    class FetchConfigFlow(
        private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
        private val state: GetUpdateUrlAndSaveConfigsUseCase.ConfigState,
    ) {

        fun fetch(): Flow<String> {
            // Presets are written first; parsing starts only after the edit flow emits.
            return useCase.dataStore.editFlow { preferences ->
                BrowserPresetsConfigurer(state).configure(preferences)
            }
                .flatMapLatest {
                    // urlString is passed on as the JSON text to parse.
                    FetchConfigValueFlow(useCase, state.urlString).fetch()
                }
        }

        /**
         * Parses the update data unless it is empty.
         */
        class FetchConfigValueFlow(
            private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
            private val urlString: String,
        ) {

            fun fetch(): Flow<String> {
                // Empty data skips parsing.
                return if (urlString.isEmpty()) {
                    flowOf("")
                } else {
                    ParseUpdateDataFlow(useCase, urlString).parse()
                }
            }

        }

    }

}
