/*
 * Maps each save params entry to the flow returned by the save use case, and flatMapConcat then
 * collects that flow.
 */
package app.events

import kotlinx.coroutines.flow.Flow

class SaveSubscriptionInfoContinuation(private val useCase: GetAndSaveSubscriptionInfoUseCase) :
    suspend (SaveParamsUseCase.Params) -> Flow<Unit> {
    override suspend fun invoke(params: SaveParamsUseCase.Params): Flow<Unit> {
        return useCase.saveSubscriptionInfoInDatastoreUseCase.save(params)
    }
}
