package app.mvp.view

import app.events.FirestoreDataSource
import com.example.savefromNew.subscription.PaymentPresenter

/**
 * Saves the invoice id and e-mail of the returned checkout in the users collection.
 */
suspend fun PaymentPresenter.paymentPageStarted(invoiceId: String, email: String) =
    saveInDbUseCase(FirestoreDataSource.Params(invoiceId, email))
