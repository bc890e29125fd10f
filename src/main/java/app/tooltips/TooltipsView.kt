/*
 * These are the commands the tooltips presenter sends to its dialog. Moxy keeps the latest call of
 * each show or hide method and replays them in order after recreation, so a hidden URL tooltip
 * stays hidden. Closing runs once.
 */
package app.tooltips

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TooltipsView : MvpView {

    @AddToEndSingle
    fun showNavigationTooltip()

    @AddToEndSingle
    fun showUrlTooltip()

    @AddToEndSingle
    fun showDownloadTooltip()

    @AddToEndSingle
    fun showFilesTooltip()

    @AddToEndSingle
    fun showPlayerTooltip()

    @AddToEndSingle
    fun hideUrlTooltip()

    @OneExecution
    fun closeTooltip()
}
