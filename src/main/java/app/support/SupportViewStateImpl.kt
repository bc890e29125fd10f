package app.support

import app.browser.CommandViewState

class SupportViewStateImpl : CommandViewState<SupportView>(), SupportView {
    override fun navigateBack() = once("navigateBack") { it.navigateBack() }
    override fun showSnackbar() = once("showSnackbar") { it.showSnackbar() }
    override fun sendEmail(enabledFeatures: String) = once("sendEmail") { it.sendEmail(enabledFeatures) }
    override fun copyEmail() = once("copyEmail") { it.copyEmail() }
}
