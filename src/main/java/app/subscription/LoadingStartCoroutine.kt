/*
 * Shows the loading indicator on the sign-in presenter's view state.
 */
package app.subscription

import com.example.savefromNew.subscription.auth.SignInPresenter

class LoadingStartCoroutine(
    private val presenter: SignInPresenter
) {
    fun start() {
        presenter.viewState.showLoading(true)
    }
}
