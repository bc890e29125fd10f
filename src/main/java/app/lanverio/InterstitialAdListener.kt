package app.lanverio

import com.example.savefromNew.main.MainPresenter
import kh.c0_2
import moxy.presenterScope

class InterstitialAdListener(private val presenter: MainPresenter) : MainPresenter.InterstitialEventAdapter() {
    override fun onInterstitialAdClosed() {
        // isReady is cleared, so a second close shows the empty state only after it is set again.
        if (presenter.isReady) {
            presenter.viewState.showEmptyState()
            presenter.isReady = false
        }
    }

    override fun onInterstitialAdReady() {
        // Runs in presenterScope, so the work is cancelled together with the presenter.
        fh.f_2.G(
            c0_2(
                AdReadyFlow(fh.f_2.e0(presenter.getSubscriptionFeatureUseCase.invoke(), 1)),
                AdReadyCoroutine(presenter, null)
            ),
            presenter.presenterScope
        )
    }
}
