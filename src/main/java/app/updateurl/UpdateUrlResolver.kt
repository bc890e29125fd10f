/*
 * Chooses the final update result: a non-empty URL is wrapped at once, while an empty one reads
 * the stored subscription flag on the IO dispatcher and maps it to Enabled or Disabled.
 */
package app.updateurl

import app.datastore.map
import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import app.events.SubscriptionActiveFlow
import app.events.SubscriptionStatePreferenceReader

/**
 * Turns the update URL into a result; without a URL the stored subscription state decides.
 */
class UpdateUrlResolver(
    private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
) {

    fun resolve(url: String): Flow<GetUpdateUrlAndSaveConfigsUseCase.ResolvedUpdate> {
        return if (url.isEmpty()) {
            // Wraps the settings data store with the subscription-state reader so the activity
            // flow below can observe it.
            val repository = useCase.settings.dataStore.map(SubscriptionStatePreferenceReader)

            // take(1) ends after the first value, so the result reflects the state at call time
            // and not later changes; flowOn moves only the reading upstream of it onto IO.
            SubscriptionActiveFlow(repository)
                .flowOn(Dispatchers.IO)
                .take(1)
                .map { active ->
                    ResolvedUpdateCollector.collect(active)
                }
        } else {
            flowOf(GetUpdateUrlAndSaveConfigsUseCase.ResolvedUpdate.UpdateUrl(url))
        }
    }

    /**
     * Maps the subscription state to a result.
     */
    object ResolvedUpdateCollector {

        fun collect(active: Boolean): GetUpdateUrlAndSaveConfigsUseCase.ResolvedUpdate {
            return if (!active) {
                GetUpdateUrlAndSaveConfigsUseCase.ResolvedUpdate.Disabled
            } else {
                GetUpdateUrlAndSaveConfigsUseCase.ResolvedUpdate.Enabled
            }
        }

    }

}
