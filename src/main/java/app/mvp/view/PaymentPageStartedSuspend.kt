package app.mvp.view

import app.events.FirestoreDataSource
import com.example.savefromNew.subscription.PaymentPresenter

/**
 * Saves the page URL and redirect prefix, returning whatever saveInDbUseCase returns.
 */
suspend fun PaymentPresenter.paymentPageStarted(url: String, redirectStartsWith: String) =
    saveInDbUseCase(FirestoreDataSource.Params(url, redirectStartsWith))
