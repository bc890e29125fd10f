/*
 * Presenter that, when its view first attaches, shows one tooltip picked by the "tooltip_id"
 * bundle value (any other id shows none) and lets the view close it or reshow the URL or player
 * tooltip.
 */
package com.example.savefromNew.tooltips

import android.os.Bundle
import moxy.MvpPresenter
import app.tooltips.TooltipsView

class TooltipsPresenter(bundle: Bundle) : MvpPresenter<TooltipsView>() {
    val tooltipId: Int = bundle.getInt("tooltip_id", 0)

    override fun onFirstViewAttach() {
        when (tooltipId) {
            1 -> viewState.showUrlTooltip()
            2 -> viewState.showDownloadTooltip()
            4 -> viewState.showFilesTooltip()
            8 -> viewState.showPlayerTooltip()
        }
    }

    fun close() = viewState.closeTooltip()

    fun showUrlTooltip() = viewState.showUrlTooltip()

    fun showPlayerTooltip() = viewState.showPlayerTooltip()
}
