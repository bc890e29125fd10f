/*
 * Copies WebView loading progress into the fragment's progress bar and fills an empty address
 * field from the WebView's URL. Nothing is touched unless the fragment is still added.
 */
package app.browser

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible

class BrowserChromeClient(val fragment: BrowserFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (!fragment.isAdded) {
            return
        }

        with(fragment.binding) {
            if (etUrl.text.toString().isEmpty()) {
                fragment.currentUrl = wvContent.url ?: ""
                etUrl.setText(fragment.currentUrl)
            }
            pbPageProgress.isVisible = true
            pbPageProgress.progress = newProgress
            // The bar is hidden only at exactly 100. Any lower value first makes it visible again.
            if (newProgress == 100) {
                pbPageProgress.isGone = true
            }
        }
    }
}
