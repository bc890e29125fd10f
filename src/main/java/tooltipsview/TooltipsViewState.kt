package tooltipsview

import app.browser.CommandViewState
import app.tooltips.TooltipsView

class TooltipsViewState : CommandViewState<TooltipsView>(), TooltipsView {
    override fun showNavigationTooltip() = single("showNavigationTooltip") { it.showNavigationTooltip() }
    override fun showUrlTooltip() = single("showUrlTooltip") { it.showUrlTooltip() }
    override fun showDownloadTooltip() = single("showDownloadTooltip") { it.showDownloadTooltip() }
    override fun showFilesTooltip() = single("showFilesTooltip") { it.showFilesTooltip() }
    override fun showPlayerTooltip() = single("showPlayerTooltip") { it.showPlayerTooltip() }
    override fun hideUrlTooltip() = single("hideUrlTooltip") { it.hideUrlTooltip() }
    override fun closeTooltip() = once("closeTooltip") { it.closeTooltip() }
}
