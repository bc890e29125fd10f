package com.example.savefromNew.subscription.auth

import android.content.Context
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import moxy.MvpPresenter
import signinviews.SignInView
import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.InvoiceIdByEmailFromDbUseCase
import app.events.SaveParamsUseCase
import app.events.SubscriptionStatusStore

class SignInPresenter(
    private val context: Context,
    private val getInvoiceIdFromDbUseCase: InvoiceIdByEmailFromDbUseCase,
    private val getSubscriptionStatusUseCase: GetSubscriptionStatusFromApiUseCase,
    private val saveSubscriptionInDatastoreUseCase: SaveParamsUseCase,
    private val saveSubscriptionStatusUseCase: SubscriptionStatusStore
) : MvpPresenter<SignInView>() {

    /**
     * Null until the first view attaches, so the sign-out is null-aware.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    override fun onDestroy() {
        // Clears the Google account when the presenter ends.
        googleSignInClient?.signOut()
    }

    override fun onFirstViewAttach() {
        // The ID token is requested for the firebase_client_id resource, and the account email is
        // requested as well.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.firebase_client_id)).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(context, gso)

        viewState.setLoading(false)
    }
}
