/*
 * Presenter for the browser home screen that turns clicks, typed text and fragment results into
 * calls on the HomeView view state. On first attach it subscribes two flows in presenterScope. The
 * tooltip flow picks one start action: the app dialog if needed, else the shared link from the
 * bundle, else an http(s) link from the plain-text clipboard, offered in a dialog. The
 * subscription flow drives the banner and pro button. navigateToTooltips and onSocialIconClick
 * share lastClickTime through isClickAllowed, so a tap on one also throttles the other.
 */
package com.example.savefromNew.browser.home

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import app.analytics.AnalyticsManager
import app.clipboard.HomeView
import com.example.savefromNew.R
import app.events.GetSubscriptionFeatureUseCase
import app.tooltip.NeedShowTooltipUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.view.helpers.getSourceName

class HomePresenter(
    val context: Context,
    private val preferences: SharedPreferences,
    @JvmField val analyticsManager: AnalyticsManager,
    private val isNeedShowTooltipUseCase: NeedShowTooltipUseCase,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,
    bundle: Bundle
) : MvpPresenter<HomeView>() {

    /**
     * Starting at 0 lets the first click always pass, since the current epoch time is far more
     * than 200 ms past it.
     */
    private var lastClickTime = 0L
    /**
     * A missing argument becomes an empty string, which onFirstViewAttach reads as no shared link.
     */
    private val sharedLink = bundle.getString("argument_shared_link").orEmpty()

    // Ignores repeated clicks that come within 200 ms of the last accepted one
    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 200 ms after the last accepted one is
        // refused.
        return (currentTime - lastClickTime > 200).also {
            if (it) lastClickTime = System.currentTimeMillis()
        }
    }

    fun navigateToSettings() = viewState.showStartFragment()

    fun navigateToTooltips() {
        if (isClickAllowed()) viewState.showTutorial()
    }

    fun onProVersionClick() {
        analyticsManager.logEvent("subscription_upgrade_to_pro_click")
        viewState.showRedirectDialog("subscription_upgrade_to_pro_click")
    }

    // The site icons: same body as HomeClickListener's icon branch
    fun onSocialIconClick(id: Int) {
        if (!isClickAllowed()) return
        // An unknown id returns here, so it neither navigates nor logs an event.
        val url = when (id) {
            R.id.iv_youtube -> "https://youtube.com"
            R.id.iv_facebook -> "https://m.facebook.com"
            R.id.iv_instagram -> "https://instagram.com"
            R.id.iv_twitter -> "https://twitter.com"
            R.id.iv_vimeo -> "https://vimeo.com"
            else -> return
        }
        viewState.showUrlFragment(url)
        // The domain parameter comes from getSourceName applied to the chosen url.
        analyticsManager.logEvent("main_screen_icons_click", mapOf("domain" to getSourceName(url)))
    }

    // Same cases as HomeResultListener
    fun handleResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_home_activate_subscription" -> {
                // This sets the same banner and text state that onFirstViewAttach sets for an
                // active subscription.
                viewState.setBannerVisible(false)
                viewState.setTextAndClickable(context.getString(R.string.subscription_prefix), false)
            }
            "request_key_browser_bottom_navigation_changed" -> viewState.hideTutorial()
        }
    }

    fun loadUrl(url: String) {
        var currentUrl = url
        if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
            currentUrl = if (Patterns.WEB_URL.matcher(currentUrl).matches()) {
                "http://$currentUrl"
            } else {
                "https://google.com/search?q=${Uri.encode(currentUrl)}"
            }
        }
        viewState.hideKeyboard()
        viewState.showUrlFragment(currentUrl)
        viewState.clearInput()
    }

    override fun onFirstViewAttach() {
        // Each emission runs this choice again, so a later false value can still show the shared
        // link or the clipboard dialog.
        isNeedShowTooltipUseCase.observeNeedShow(1)
            .onEach {
                if (it) {
                    viewState.showAppDialog()
                } else if (sharedLink.isEmpty()) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val link = if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                        // Only the first clip item is read, and a null text turns into the string
                        // "null", which fails the scheme check, so no dialog is shown.
                        clipboard.primaryClip?.getItemAt(0)?.text.toString()
                    } else {
                        String()
                    }

                    if (link.startsWith("http://") || link.startsWith("https://")) {
                        viewState.showLinkDialog(link)
                    }
                } else {
                    viewState.showUrlFragment(sharedLink)
                }
            }
            .launchIn(presenterScope)

        getSubscriptionFeatureUseCase.build()
            .onEach { subFeature ->
                viewState.setProVersionVisible(subFeature != null)

                // With no feature, the pro button is hidden and the banner is shown, and the text
                // is left as it was.
                if (subFeature == null) {
                    viewState.setBannerVisible(true)
                } else {
                    val textNow = if (subFeature.isSubscriptionActive) {
                        context.getString(R.string.subscription_prefix)
                    } else {
                        context.getString(R.string.paywall_upgrade_to_pro)
                    }
                    // An active subscription hides the banner and shows non-clickable prefix text,
                    // while an inactive one shows the banner and clickable upgrade text.
                    viewState.setBannerVisible(!subFeature.isSubscriptionActive)
                    viewState.setTextAndClickable(textNow, !subFeature.isSubscriptionActive)

                }
            }
            .launchIn(presenterScope)

        val firebaseTestId = "web"

        // The tutorial counts as visible when the preference has never been written.
        val isTutorialNow = preferences.getBoolean("pref_tutorial_visible", true)
        viewState.setTutorialVisible(isTutorialNow)

        val isYoutubeNow = firebaseTestId == "web"
        viewState.setYoutubeVisible(isYoutubeNow)
    }

}
