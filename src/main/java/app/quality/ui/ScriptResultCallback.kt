package app.quality.ui

import android.webkit.ValueCallback

/** Takes the result of the page's "n" function the dialog evaluated and downloads the chosen variant with it. */
class ScriptResultCallback(private val dialog: QualityDialog) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        dialog.presenter.downloadWithNParam(value.orEmpty())
    }
}
