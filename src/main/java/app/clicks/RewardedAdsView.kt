package app.clicks

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/** The rewarded-video offer: the names are SubscriptionViewState's commands. */
interface RewardedAdsView : MvpView {

    @AddToEndSingle
    fun changeRewardedBtnText(text: String)

    @OneExecution
    fun exit()

    @AddToEndSingle
    fun showRewardedVideoGroup()

    @OneExecution
    fun showSignInDialog()

    @OneExecution
    fun showSubscriptionDialog(redirectFrom: String)
}
