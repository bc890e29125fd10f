/*
 * Turns a subscription status string into view-state calls on the sign-in presenter. Loading is
 * always hidden first, then the status is judged active or not active.
 */
package app.subscription

import app.view.helpers.ViewHelpers
import com.example.savefromNew.R
import com.example.savefromNew.subscription.auth.SignInPresenter

class SubscriptionResultHandler(
    private val presenter: SignInPresenter
) {

    // Обрабатывает статус подписки
    suspend fun handle(status: String) {
        presenter.viewState.showLoading(false)
        // Matching is exact and case-sensitive, so "a", an empty string or any other value goes to
        // the not-active branch.
        when (status) {
            // Подписка активна
            "A" -> {
                presenter.viewState.sendActivationResult()
                presenter.viewState.dismissDialog()
                // The description and button colour are read from the presenter's context
                // resources.
                presenter.viewState.showSubscriptionActivated(
                    description = presenter.context.getString(R.string.paywall_successful_pro_version),
                    color = ViewHelpers.getColorCompat(
                        context = presenter.context,
                        colorRes = R.color.paywall_orange_button
                    ),
                )
            }

            // Подписка неактивна
            else -> {
                presenter.viewState.showMessage(
                    msg = presenter.context.getString(R.string.sign_in_error_subscription_not_active)
                )
            }
        }
    }
}
