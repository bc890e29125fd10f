/*
 * Backs the trial paywall. On first attach it logs an open event and collects the
 * trial-availability flow. It shows the free-trial label while a trial is available and the
 * start-pro label otherwise. Each of the three click handlers ends by closing the view. The trial
 * click first opens payment with the redirect source from the arguments, and the sign-in click
 * first shows an info dialog.
 */
package com.example.savefromNew.subscription

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.datastore.map
import app.events.IsTrialAvailableUseCase
import app.events.StringPreferenceReader
import app.events.TrialAvailableFlow
import app.mvp.view.SubscriptionTrialView

class SubscriptionTrialPresenter(
    private val context: Context,
    val arguments: Bundle,
    val analyticsManager: AnalyticsManager,
    private val isTrialAvailableUseCase: IsTrialAvailableUseCase
) : MvpPresenter<SubscriptionTrialView>() {

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("subscription_trial_open")
        // Reads run on the IO dispatcher, and each new emission replaces the text already shown.
        TrialAvailableFlow(isTrialAvailableUseCase.dataStore.map(StringPreferenceReader))
            .flowOn(Dispatchers.IO)
            .onEach { isAvailable ->
                val text = if (isAvailable) context.getString(R.string.paywall_try_7_days_for_free)
                else context.getString(R.string.paywall_start_pro)
                viewState.showText(text)
            }.launchIn(presenterScope)
    }

    // The button bodies, as the click holders (ClickHandler 14, ClickDispatcher2 22, ClickDispatcher 24) hold them.
    fun handleTrialClick() {
        // A missing redirect key is passed on as an empty string. openPayment is called before
        // close so that the payment screen gets the source.
        viewState.openPayment(arguments.getString("argument_redirect_from") ?: "")
        viewState.close()
    }

    fun handleSignIn() {
        viewState.showInfoDialog()
        viewState.close()
    }

    fun handleContinueWithoutFeature() {
        viewState.close()
    }
}
