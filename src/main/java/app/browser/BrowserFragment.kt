/*
 * Runs an in-app browser with two WebViews. One shows pages; a hidden one loads a script page
 * whose JavaScript calls come back through a bridge into the presenter's URL channel. The fragment
 * is the presenter's view, so the presenter drives it through viewState calls.
 * BrowserWebViewClient and BrowserChromeClient call back into openPage and setRefreshing and share
 * currentUrl and pendingUrl. onViewCreated sets up both WebViews, their settings and clients
 * before the first loadUrl. The lifecycle overrides forward pause, resume and destroy to the
 * content WebView.
 */
package app.browser

import android.animation.LayoutTransition
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.webkit.WebView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.databinding.FragmentBrowserBinding
import com.ironsource.mediationsdk.IronSource
import app.backpress.BackPressFragment as BaseFragment
import app.bridge2.JsBridge
import app.callbacks.ShowEmptyStateRunnable
import app.quality.ui.QualityDialog
import app.tooltips.TooltipsDialog
import app.view.helpers.addBannerAd
import app.view.helpers.setBackgroundTint
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class BrowserFragment : BaseFragment(R.layout.fragment_browser), BrowserView {
    companion object {
        private val urlPattern: Pattern = Pattern.compile(
            "((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )

    }

    val binding by viewBinding(FragmentBrowserBinding::bind)

    val presenter by moxyPresenter {
        val presenter: BrowserPresenter by inject()
        presenter
    }

    val sharedPreferences by inject<SharedPreferences>()

    /**
     * Address the fragment treats as current. It is set in showUrl, openPage and back navigation,
     * and the chrome client fills the address field from it.
     */
    var currentUrl = ""
    /**
     * Set in showUrl for "facebook" hosts. BrowserWebViewClient.onPageFinished reopens it when
     * that site lands on its home page, then empties it.
     */
    var pendingUrl = ""

    override fun showUrl(url: String) {
        val host = extractHost(url)
        if (host.contains("facebook")) {
            pendingUrl = url
        }

        // When the input has words around a URL, only the first matched span is loaded. Input with
        // no match is passed to loadUrl unchanged.
        val matcher = urlPattern.matcher(url)
        var urlString = url
        if (matcher.find()) {
            urlString = url.substring(matcher.start(0), matcher.end(0))
        }

        currentUrl = urlString
        binding.wvContent.loadUrl(currentUrl)
    }

    override fun showError(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.fab.isVisible = visible
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        binding.flBannerContainer.isVisible = visible
    }

    /**
     * True makes the floating button green and clickable; false makes it grey and ignores clicks.
     * openPage and onPageStarted reset it to false on each navigation.
     */
    override fun setRefreshing(visible: Boolean) {
        val color = if (visible) {
            R.color.app_green
        } else {
            R.color.app_grey
        }
        binding.fab.setBackgroundTint(color)
        binding.fab.isClickable = visible
    }

    override fun showQualities(downloadContent: List<QualityPresenter.Content>) {
        QualityDialog().apply {
            // The list is wrapped in an ArrayList, a Serializable type that bundleOf accepts.
            arguments = bundleOf(
                "argument_download_content" to ArrayList(downloadContent)
            )
        }.show(parentFragmentManager, null)
    }

    override fun setNavigationEnabled(visible: Boolean) {
        // True loads and immediately shows an interstitial ad, and false does nothing. openPage
        // passes true only when the presenter reports no subscription.
        if (visible) {
            IronSource.loadInterstitial()
            IronSource.showInterstitial()
        }
    }

    override fun showDownloadDialog() {
        // Loads in the hidden WebView set up in onViewCreated, where JavaScript is on and the
        // "android" bridge is attached.
        binding.wvDownloading.loadUrl("http://localhost:8080/android_asset/mobile_script.html")
    }

    override fun close() {
        TooltipsDialog.newInstance(2).show(childFragmentManager, null)
    }

    override fun showEmptyState() {
        // Posted through runOnUiThread so callers on other threads can use it. Nothing runs if the
        // activity is gone.
        activity?.runOnUiThread(ShowEmptyStateRunnable(this))
    }

    override fun loadSavefromPage(page: String) {
        // Shows the hidden script page and hands the given HTML to the presenter's HTTP server.
        ShowDownloadHtmlCoroutine(presenter)(page)
    }

    override fun clearWebView() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Called from onPageFinished and the refresh button. It resets the button, syncs the address
     * field and may show an ad. It then passes the URL, with page HTML or an empty string, to
     * presenter.handleUrl.
     */
    fun openPage(url: String?) {
        if (url == null) {
            return
        }
        setRefreshing(false)

        currentUrl = url
        binding.etUrl.setText(currentUrl)

        presenter.viewState.setNavigationEnabled(presenter.isSubscribed.not())

        val host = extractHost(url)
        // For these hosts the live DOM is read back as one HTML string. evaluateJavascript
        // delivers it later on the UI thread as a JSON-encoded value, and only then is handleUrl
        // called.
        if (host.contains("facebook") || extractHost(url).contains("youtube")) {
            binding.wvContent.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0]." +
                        "innerHTML+'</html>'); })();"
            ) {
                presenter.handleUrl(url, it)
            }
        } else {
            presenter.handleUrl(url, "")
        }
    }

    /**
     * Returns true only when the WebView used the press to go back. A hidden parent or empty
     * history lets the caller handle it.
     */
    override fun handleBackPress(): Boolean {
        if (parentFragment?.isHidden == true) {
            return false
        }

        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack()
            // Taken from the back/forward list's current item, or empty when there is none.
            currentUrl = binding.wvContent.copyBackForwardList().currentItem?.url ?: ""
            return true
        }

        return false
    }

    // Returns the host of the url, or the url itself when it can't be parsed
    fun extractHost(url: String): String {
        var host = url
        try {
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "http://$url"
            } else {
                url
            }
            host = URL(fullUrl).host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return host
    }

    override fun onDestroy() {
        // The binding may throw IllegalStateException once the view is gone. Swallowing it lets
        // super.onDestroy still run.
        try {
            binding.wvContent.destroy()
        } catch (e: IllegalStateException) {
            //ignoring
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.wvContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.wvContent.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Animates size changes among the root's children, such as the progress bar or banner
        // appearing.
        binding.root.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        val webSettings = binding.wvDownloading.settings
        webSettings.javaScriptEnabled = true
        // Remote WebView debugging is on only when the application flags mark the build
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
            0 != (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        )
        binding.wvDownloading.webChromeClient = WebChromeClient()
        binding.wvDownloading.webViewClient = WebViewClient()
        binding.wvDownloading.isVisible = false
        // Each call from page JavaScript to the "android" object passes its data to the
        // presenter's urlChannel. tryEmit does not suspend.
        binding.wvDownloading.addJavascriptInterface(
            JsBridge { data -> presenter.urlChannel.tryEmit(data) },
            "android"
        )

        with(binding.wvContent.settings) {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            useWideViewPort = true
            allowFileAccess = true
            allowContentAccess = true
            // File URLs may not read other files or cross-origin content, while plain file and
            // content access stay enabled.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            domStorageEnabled = true

            // Removes the "; wv" token that marks an embedded WebView from the user agent.
            userAgentString = userAgentString.replace("; wv", "")
        }

        // Both clients hold this fragment and check isAdded before calling into it.
        binding.wvContent.webViewClient = BrowserWebViewClient(this)

        binding.wvContent.webChromeClient = BrowserChromeClient(this)

        arguments?.getString("argument_shared_link")

        binding.ivBack.setOnClickListener {
            handleBackPress()
        }

        binding.ivHome.setOnClickListener {
            presenter.goHome()
        }
        binding.ivRefresh.setOnClickListener {
            openPage(binding.etUrl.text.toString())
        }

        binding.fab.setOnClickListener(ToolbarClickListener(this, 1))

        binding.etUrl.setOnEditorActionListener(UrlEditorActionListener(this))

        binding.wvContent.loadUrl(arguments?.getString("argument_url") ?: "")

        // A banner ad is added into the same container that setSaveButtonVisible shows and hides.
        addBannerAd(binding.flBannerContainer, getString(R.string.admob_banner))

    }
}
