package app.core.di

import app.browser.CommandViewState
import app.quality.ui.QualityView

class QualityViewState : CommandViewState<QualityView>(), QualityView {
    override fun showWifiAdvice() = once("showWifiAdvice") { it.showWifiAdvice() }
    override fun closeDialog() = once("closeDialog") { it.closeDialog() }
    override fun showRedirectInfo(redirectFrom: String) = once("showRedirectInfo") { it.showRedirectInfo(redirectFrom) }
    override fun evaluateScript(function: String) = once("evaluateScript") { it.evaluateScript(function) }
    override fun showVariants(items: List<Any>) = single("showVariants") { it.showVariants(items) }
}
