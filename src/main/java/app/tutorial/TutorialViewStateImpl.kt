package app.tutorial

import app.browser.CommandViewState

class TutorialViewStateImpl : CommandViewState<TutorialView>(), TutorialView {
    override fun showUrl(url: String) = single("showUrl") { it.showUrl(url) }
    override fun updateFabState(enabled: Boolean) = single("updateFabState") { it.updateFabState(enabled) }
    override fun showSecondTooltip() = single("showSecondTooltip") { it.showSecondTooltip() }
    override fun navigateBack() = once("navigateBack") { it.navigateBack() }
}
