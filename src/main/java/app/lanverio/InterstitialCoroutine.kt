/*
 * Shows an IronSource interstitial unless the presenter has a rewarded video open, then marks a
 * request pending.
 */
package app.lanverio

import com.example.savefromNew.main.MainPresenter
import com.ironsource.mediationsdk.IronSource

class InterstitialCoroutine(private val presenter: MainPresenter) {
    fun run() {
        if (!presenter.isRewardedVideoAdOpen) {
            IronSource.showInterstitial()
            presenter.isRequestPending = true
        }
    }
}
