/*
 * Listener for interstitial ad events on MainPresenter. It uses the presenter's isReady flag to
 * offer the disable-ads dialog once after an ad closes. When an ad becomes ready, it starts a
 * short flow in the presenter's scope.
 */
package app.lanverio

import com.example.savefromNew.main.MainPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import moxy.presenterScope

class InterstitialAdListener(private val presenter: MainPresenter) : MainPresenter.InterstitialEventAdapter() {
    override fun onInterstitialAdClosed() {
        // The dialog appears only if isReady is set. The flag is then cleared, so a second close
        // shows nothing until the flag is set again.
        if (presenter.isReady) {
            presenter.viewState.showDisableAdsDialog()
            presenter.isReady = false
        }
    }

    override fun onInterstitialAdReady() {
        // take(1) limits the subscription use case flow to its first emission. Each value that
        // FilteredFlow2 passes on runs InterstitialCoroutine, and presenterScope ties the job to
        // the presenter's lifetime.
        FilteredFlow2(presenter.getSubscriptionFeatureUseCase.build().take(1))
            .onEach { InterstitialCoroutine(presenter).run() }
            .launchIn(presenter.presenterScope)
    }
}
