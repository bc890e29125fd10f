/*
 * Sends all navigation in the content WebView back through loadUrl and reports finished pages to
 * BrowserFragment. lastUrl holds the last URL loaded or finished, so doUpdateVisitedHistory only
 * loads a URL that differs from it. Callbacks that touch the fragment stop once it is detached.
 */
package app.browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BrowserWebViewClient(private val fragment: BrowserFragment) : WebViewClient() {

    private var lastUrl = ""

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // Login, signup and consent pages, and reloads, are left to the WebView and not loaded
        // again.
        when {
            url.contains("api.twitter.com/oauth") -> return
            url.contains("instagram.com/fxcal/disclosure") -> return
            url.contains("instagram.com/accounts") -> return
            url.contains("tiktok.com/signup") -> return
            url.startsWith("https://accounts.google.com") -> return
            url.contains("facebook.com/login") -> return

            isReload -> return
        }
        if (lastUrl != url) {
            lastUrl = url
            view.loadUrl(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (!fragment.isAdded) {
            return
        }

        // Acts only at progress 100, ignoring finishes of partial loads.
        if (view.progress == 100) {
            lastUrl = view.url ?: ""
            when {
                // After a login lands on the home page, the URL saved by showUrl is opened instead
                // and then cleared.
                url.contains("facebook.com/home.php") && fragment.pendingUrl.isNotEmpty() -> {
                    view.stopLoading()
                    view.loadUrl(fragment.pendingUrl)
                    fragment.pendingUrl = ""
                }
                else -> fragment.openPage(url)
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (!fragment.isAdded) {
            return
        }
        fragment.setRefreshing(visible = false)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Both overloads return true and load the URL themselves. They record it in lastUrl first, so
     * the history callback does not load it a second time.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return true
            .also {
                lastUrl = url
                view.loadUrl(url)
            }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return true
            .also {
                lastUrl = request.url.toString()
                view.loadUrl(request.url.toString())
            }
    }
}
