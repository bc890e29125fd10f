/*
 * Wires the pipeline that filters stored entries, looks up invoice ids by e-mail, drops empty ids,
 * and saves each result.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Each flatMapConcat step finishes one entry's inner flow before it starts the next, so lookups
 * and saves run one at a time in upstream order.
 */
class GetAndSaveSubscriptionInfoUseCase(
    getSubscriptionInfoFromDatastoreUseCase: UserDataRepository,
    getInvoiceIdByEmailFromDbUseCase: InvoiceIdByEmailFromDbUseCase,
    saveSubscriptionInfoInDatastoreUseCase: SaveParamsUseCase
) {
    /**
     * These dependencies are public because the continuation classes receive this use case and
     * read them from it.
     */
    val getSubscriptionInfoFromDatastoreUseCase: UserDataRepository = getSubscriptionInfoFromDatastoreUseCase
    val getInvoiceIdByEmailFromDbUseCase: InvoiceIdByEmailFromDbUseCase = getInvoiceIdByEmailFromDbUseCase
    val saveSubscriptionInfoInDatastoreUseCase: SaveParamsUseCase = saveSubscriptionInfoInDatastoreUseCase

    // Stored params with an e-mail but no invoice id get the id looked up by e-mail, then saved.
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    operator fun invoke(): Flow<Unit> =
        NonEmptyInvoiceFlow(FilteredSubscriptionFlow(getSubscriptionInfoFromDatastoreUseCase.flow())
            .flatMapConcat(BuildSubscriptionInfoContinuation(this)))
            .flatMapConcat(SaveSubscriptionInfoContinuation(this))
}
