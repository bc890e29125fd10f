/*
 * Maps one stored entry to save params: a callbackFlow looks up the invoice id for its e-mail, and
 * each id is paired with that same e-mail.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BuildSubscriptionInfoContinuation(private val useCase: GetAndSaveSubscriptionInfoUseCase) :
    suspend (UserDataRepository.Params) -> Flow<SaveParamsUseCase.Params> {
    override suspend fun invoke(info: UserDataRepository.Params): Flow<SaveParamsUseCase.Params> {
        val invoiceIds = callbackFlow<String>(
            FetchInvoiceIdContinuation(useCase.getInvoiceIdByEmailFromDbUseCase, info.email)
        )
        return MappedFlow(invoiceIds, info)
    }
}
