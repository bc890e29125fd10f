/*
 * Drives the payment screen. On first attach it logs an open event with the redirect source and
 * switches the view to loading. It then collects the trial-availability flow, and each value it
 * emits picks a checkout URL for the view to load. Because the flow is collected in
 * presenterScope, every later emission overwrites isTrial and reloads the page. success and close
 * only close the view, and onDestroy logs a close event.
 */
package com.example.savefromNew.subscription

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.datastore.map
import app.events.FirestoreDataSource
import app.events.IsTrialAvailableUseCase
import app.events.SaveParamsUseCase
import app.events.StringPreferenceReader
import app.events.TrialAvailableFlow
import app.mvp.view.PaymentView
import billing.CheckInvoiceUseCase

class PaymentPresenter(
    val context: Context,
    val analyticsManager: AnalyticsManager,
    private val saveInDatastoreUseCase: SaveParamsUseCase,
    val saveInDbUseCase: FirestoreDataSource,
    private val isTrialAvailableUseCase: IsTrialAvailableUseCase,
    private val arguments: Bundle?,
    val checkInvoiceUseCase: CheckInvoiceUseCase
) : MvpPresenter<PaymentView>() {

    /**
     * Holds the latest trial-availability value and stays true until the flow first emits.
     */
    var isTrial = true

    /** "I got it" on the activated dialog: the payment screen closes. */
    fun success() {
        viewState.close()
    }

    fun close() {
        viewState.close()
    }

    override fun onDestroy() {
        analyticsManager.logEvent("subscription_payment_close")
    }

    override fun onFirstViewAttach() {
        // The arguments bundle must be non-null here, because `!!` throws otherwise. A missing key
        // is logged as an empty redirect_from value.
        val redirectFrom = arguments!!.getString("extra_redirect_from").orEmpty()
        analyticsManager.logEvent("subscription_payment_open", mapOf("redirect_from" to redirectFrom))

        viewState.setLoading(true)

        // Users who can still start a trial get the trial checkout page
        TrialAvailableFlow(isTrialAvailableUseCase.dataStore.map(StringPreferenceReader))
            .flowOn(Dispatchers.IO)
            .onEach { isAvailable ->
                isTrial = isAvailable
                // The two URLs differ only in their sku query parameter. An available trial
                // selects the first one, and anything else selects the second. Reads happen on the
                // IO dispatcher because of flowOn, while this block runs in presenterScope.
                val url = if (isTrial) {
                    "https://cp.bluesnap.com/buynow/checkout?storeId=YOUR_STORE_ID&skinId=58001&sku4015986=1"
                } else {
                    "https://cp.bluesnap.com/buynow/checkout?storeId=YOUR_STORE_ID&skinId=58001&sku4016890=1"
                }
                viewState.loadUrl(url)
            }.launchIn(presenterScope)
    }
}
