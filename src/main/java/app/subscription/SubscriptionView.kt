package app.subscription

import android.content.Intent
import moxy.MvpView

/** The sign-in dialog (SignInDialogFragment), as its view state (SubscriptionViewState) and SignInPresenter use it. */
interface SubscriptionView : MvpView {
    fun showMessage(msg: String)
    fun showLoading(show: Boolean)
    fun sendActivationResult()
    fun showSubscriptionActivated(description: String, color: Int)
    fun dismissDialog()
    fun launchSignIn(signInIntent: Intent)
}

/** The name the dialog and the presenter give the same view. */
typealias SignInView = SubscriptionView
