/*
 * Keeps the presenter's rewarded-video flags in step with IronSource callbacks. When a video
 * opens, it marks the video as open. When a video closes, it records the video as shown and resets
 * that record after one second. It then clears the open flag, shows an interstitial if no request
 * is pending, and logs an analytics event. All other callbacks do nothing.
 */
package app.lanverio

import com.example.savefromNew.main.MainPresenter
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import moxy.presenterScope

class MainRewardedListener(private val presenter: MainPresenter) : RewardedVideoListener {
    override fun onRewardedVideoAdOpened() {
        presenter.isRewardedVideoAdOpen = true
    }

    override fun onRewardedVideoAdClosed() {
        presenter.setRewardedVideoShownUseCase(true).launchIn(presenter.presenterScope)
        presenter.presenterScope.launch {
            // The shown flag stays true for about one second before it is reset.
            delay(1000)
            presenter.setRewardedVideoShownUseCase(false).collect()
        }
        presenter.isRewardedVideoAdOpen = false
        if (!presenter.isRequestPending) {
            IronSource.showInterstitial()
        }
        presenter.analyticsManager.logEvent("rewarded_video_viewed")
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
    }

    override fun onRewardedVideoAdRewarded(p0: Placement?) {
    }

    override fun onRewardedVideoAdShowFailed(p0: IronSourceError?) {
    }

    override fun onRewardedVideoAdStarted() {
    }

    override fun onRewardedVideoAdEnded() {
    }

    override fun onRewardedVideoAdClicked(p0: Placement?) {
    }
}
