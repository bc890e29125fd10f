package subscription

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.clicks.RewardedSubscriptionFragment
import app.rewarded.store.RewardedVideoKeys
import com.example.savefromNew.R
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import subscriptionapi.LocalOrderApi

/** Subscription and ads, driven from the launcher as a user does; the ad network has ads. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val device = Device()

    @After
    fun stopKoin() { org.koin.core.context.GlobalContext.stopKoin(); System.clearProperty("ironsource.fill") }

    private fun shows(target: String) = runCatching { device.find(target) }.isSuccess

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) { if (check()) return; device.settle(200) }
        error("never: $what")
    }

    private fun string(id: Int) = device.app.getString(id)

    /** First launch with ads: onboarding, then the main screen's interstitial, whose close opens the disable-ads dialog. */
    private fun toDisableAdsDialog() {
        System.setProperty("ironsource.fill", "true")
        device.launch()
        waitFor("onboarding") { device.activity?.javaClass?.simpleName == "OnboardingActivity" }
        device.tap("btn_next")
        waitFor("disable-ads dialog") { shows("btn_disable_ads") }
        device.permission(true)
    }

    private fun toCheckout() {
        toDisableAdsDialog()
        device.tap("btn_disable_ads")
        device.tap("btn_try_trial")
        waitFor("payment screen") { device.activity?.javaClass?.simpleName == "PaymentActivity" }
    }

    private fun returnFromCheckout(invoiceId: String) =
        device.page("https://payments.example/return?invoice_id=$invoiceId&invoiceContact_email=$invoiceId@mail.example")

    private fun homeBannerShown() = device.activity!!.findViewById<View>(R.id.fl_banner_container)!!.isShown

    @Test
    fun nonSubscriberGetsTheDisableAdsDialogAfterAnInterstitial() {
        toDisableAdsDialog()
        assertTrue(IronSource.calls().contains("showInterstitial"))
    }

    @Test
    fun trialOpensTheCheckoutWithTheTrialPageAndItsEventsReachBothSinks() {
        toCheckout()
        assertTrue(device.page("").contains("sku4015986"))
        assertTrue("subscription_payment_open" in FirebaseAnalytics.events())
        assertTrue(Tracker.hits().any { it["&ec"] == "subscription" && it["&ea"] == "payment_open" })
    }

    @Test
    fun returnedInvoiceThatTheOrderApiAnswersUnpaidLeavesTheUserUnsubscribed() {
        toCheckout()
        returnFromCheckout("INV-UNPAID")
        waitFor("error") { shows(string(R.string.subscription_error_activate)) }
        device.tap(string(R.string.app_ok))
        device.back()
        waitFor("home") { shows("tv_pro_version") }
        assertEquals(string(R.string.paywall_upgrade_to_pro), (device.find("tv_pro_version") as TextView).text.toString())
        assertTrue(homeBannerShown())
    }

    @Test
    fun paidOrderGetsTheActivatedDialogAndTheBannersHidden() {
        LocalOrderApi.setPaid("INV-PAID")
        toCheckout()
        returnFromCheckout("INV-PAID")
        waitFor("activated") { shows(string(R.string.paywall_successful_pro_version)) }
        device.tap(string(R.string.paywall_i_got_it))
        waitFor("home as subscriber") { shows(string(R.string.subscription_prefix)) }
        assertFalse(homeBannerShown())
    }

    @Test
    fun signInFindsTheInvoiceByEmail() {
        FirebaseFirestore.getInstance().collection("users").add(mapOf("email" to "paid@mail.example", "invoiceId" to "INV-SIGNIN"))
        LocalOrderApi.setPaid("INV-SIGNIN")
        toDisableAdsDialog()
        device.tap("btn_sign_in")
        device.tap("btn_sign_in")
        device.signIn("paid@mail.example")
        waitFor("activated") { shows(string(R.string.paywall_successful_pro_version)) }
    }

    @Test
    fun rewardedVideoReportSetsTheFlagThatUnlocksOneConversion() {
        toDisableAdsDialog()
        device.tap("btn_continue_with_ads")
        // What the quality dialog opens for a user without the subscription (QualityDialog.showRedirectInfo).
        RewardedSubscriptionFragment.newInstance("subscription_converts_counter_click")
            .show((device.activity as FragmentActivity).supportFragmentManager, null)
        device.settle()
        device.tap("btn_watch_video")
        val flag = { runBlocking { org.koin.core.context.GlobalContext.get().get<RewardedVideoKeys>().dataStore.data.first()[RewardedVideoKeys.REWARDED_VIDEO_SHOWED_KEY] } }
        waitFor("flag set") { flag() == true }
        device.passTime(1500)
        waitFor("flag used up") { flag() == false }
    }
}
