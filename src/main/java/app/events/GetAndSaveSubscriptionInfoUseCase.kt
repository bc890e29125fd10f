package app.events

/**
 * Bundles the three use cases the continuations reach through: stored info, invoice lookup by
 * e-mail, and saving.
 */
class GetAndSaveSubscriptionInfoUseCase(
    getSubscriptionInfoFromDatastoreUseCase: UserDataRepository,
    getInvoiceIdByEmailFromDbUseCase: InvoiceIdByEmailFromDbUseCase,
    saveSubscriptionInfoInDatastoreUseCase: SaveParamsUseCase
) {
    val getSubscriptionInfoFromDatastoreUseCase: UserDataRepository = getSubscriptionInfoFromDatastoreUseCase
    val getInvoiceIdByEmailFromDbUseCase: InvoiceIdByEmailFromDbUseCase = getInvoiceIdByEmailFromDbUseCase
    val saveSubscriptionInfoInDatastoreUseCase: SaveParamsUseCase = saveSubscriptionInfoInDatastoreUseCase
}
