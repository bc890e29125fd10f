/*
 * Forwards each string that page JavaScript passes to getInfo into the onData callback.
 */
package app.bridge2

import android.webkit.JavascriptInterface

class JsBridge(
    private val onData: (String) -> Unit
) {
    @JavascriptInterface
    fun getInfo(
        data: String
    ) {
        onData(data)
    }
}
