/*
 * Runs Google sign-in and then checks whether the signed-in account has an active subscription.
 * onFirstViewAttach builds the sign-in client. onSignInClick uses that client to launch the
 * sign-in intent, and onDestroy uses it to sign out. The result comes back through
 * onActivityResult, which chains an invoice lookup, a save, an API status lookup and a status
 * fetch into one flow in presenterScope. Loading starts when the flow is collected, and every
 * outcome or error goes to SubscriptionResultHandler.
 */
package com.example.savefromNew.subscription.auth

import android.content.Context
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import moxy.MvpPresenter
import app.subscription.SignInView
import app.subscription.LoadingStartCoroutine
import app.subscription.SignInStatusFetch
import app.subscription.SubscriptionResultHandler
import app.events.FetchInvoiceIdContinuation
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import moxy.presenterScope
import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.InvoiceIdByEmailFromDbUseCase
import app.events.SaveParamsUseCase
import app.events.SubscriptionStatusStore

class SignInPresenter(
    val context: Context,
    private val getInvoiceIdFromDbUseCase: InvoiceIdByEmailFromDbUseCase,
    private val getSubscriptionStatusUseCase: GetSubscriptionStatusFromApiUseCase,
    private val saveSubscriptionInDatastoreUseCase: SaveParamsUseCase,
    val saveSubscriptionStatusUseCase: SubscriptionStatusStore
) : MvpPresenter<SignInView>() {

    /**
     * This stays null until onFirstViewAttach runs, so the safe calls turn an early click, or a
     * destroy without an attach, into a no-op.
     */
    var googleSignInClient: GoogleSignInClient? = null

    override fun onDestroy() {
        googleSignInClient?.signOut()
    }

    override fun onFirstViewAttach() {
        // Requests an ID token for the configured client id together with the e-mail, which
        // onActivityResult reads later.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.firebase_client_id)).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(context, gso)

        viewState.showLoading(false)
    }

    fun onSignInClick() {
        googleSignInClient?.let { viewState.launchSignIn(it.signInIntent) }
    }

    /**
     * The signed-in account's e-mail -> its invoice id from the users collection -> both saved -> the order
     * status from the order API -> saved and shown ("A" activates, anything else is "not active").
     */
    fun onActivityResult(data: Intent?) {
        // A failed sign-in (ApiException) and an account without an e-mail both end here with the
        // not-active message, and no flow is started.
        val email = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)?.email
        } catch (e: ApiException) {
            null
        } ?: return viewState.showMessage(context.getString(R.string.sign_in_error_subscription_not_active))
        // Each flatMapConcat step starts only after the step before it emits. The API status
        // lookup is cut to its first value, and a null status becomes "". Any exception before
        // catch, including one thrown inside onEach, is handled as an empty status.
        callbackFlow(FetchInvoiceIdContinuation(getInvoiceIdFromDbUseCase, email)::invoke)
            .flatMapConcat { invoiceId ->
                saveSubscriptionInDatastoreUseCase.save(SaveParamsUseCase.Params(invoiceId, email))
                    .flatMapConcat { getSubscriptionStatusUseCase.build(GetSubscriptionStatusFromApiUseCase.Params(invoiceId, email)).take(1) }
            }
            .flatMapConcat { status -> SignInStatusFetch(this).fetch(status.orEmpty()) }
            .onStart { LoadingStartCoroutine(this@SignInPresenter).start() }
            .onEach { SubscriptionResultHandler(this).handle(it) }
            .catch { SubscriptionResultHandler(this@SignInPresenter).handle("") }
            .launchIn(presenterScope)
    }
}
