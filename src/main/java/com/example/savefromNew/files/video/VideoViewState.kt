package com.example.savefromNew.files.video

import app.files.videoui.VideoView
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Proxy for VideoView: records each call as a command under its strategy, then forwards it. */
class VideoViewState : MvpViewState<VideoView>(), VideoView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, val block: (VideoView) -> Unit) :
        ViewCommand<VideoView>(tag, strategy) {
        override fun apply(view: VideoView) = block(view)
    }

    private fun send(tag: String, single: Boolean, block: (VideoView) -> Unit) {
        val command = Command(tag, if (single) AddToEndSingleTagStrategy::class.java else OneExecutionStateStrategy::class.java, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun updateToolbar(isAnyOperation: Boolean, isAll: Boolean, selectionMode: Boolean, count: Int, selectAll: Boolean) =
        send("updateToolbar", true) { it.updateToolbar(isAnyOperation, isAll, selectionMode, count, selectAll) }
    override fun setGridLayout(spanCount: Int) = send("layout", true) { it.setGridLayout(spanCount) }
    override fun initListLayout() = send("layout", true) { it.initListLayout() }
    override fun setConvertButton(showBtn: Boolean, isEnableBtn: Boolean) =
        send("setConvertButton", true) { it.setConvertButton(showBtn, isEnableBtn) }
    override fun showMessage(count: String) = send("showMessage", false) { it.showMessage(count) }
    override fun showConverterProgress(visible: Boolean) = send("showConverterProgress", true) { it.showConverterProgress(visible) }
    override fun startConverterService() = send("startConverterService", false) { it.startConverterService() }
    override fun updateItems(items: List<Any>, pos: Int, checkPlayer: Boolean) =
        send("updateItems", true) { it.updateItems(items, pos, checkPlayer) }
    override fun updateItem(item: Any, position: Int, checkPlayer: Boolean) =
        send("updateItem", false) { it.updateItem(item, position, checkPlayer) }
    override fun openBrowser() = send("openBrowser", false) { it.openBrowser() }
    override fun setEmptyDataVisible(value: Boolean) = send("setEmptyDataVisible", true) { it.setEmptyDataVisible(value) }
    override fun sendBannerVisibility(value: Boolean) = send("sendBannerVisibility", true) { it.sendBannerVisibility(value) }
    override fun showRedirectDialog(redirectFrom: String) = send("showRedirectDialog", false) { it.showRedirectDialog(redirectFrom) }
    override fun showFileMenu(name: String, path: String, extension: String, position: Int) =
        send("showFileMenu", false) { it.showFileMenu(name, path, extension, position) }
    override fun showFileShareDialog(paths: List<String>) = send("showFileShareDialog", false) { it.showFileShareDialog(paths) }
    override fun showDeleteDialog(countMessage: String, paths: List<String>) =
        send("showDeleteDialog", false) { it.showDeleteDialog(countMessage, paths) }
    override fun openMediaPlayer(position: Int, name: String) = send("openMediaPlayer", false) { it.openMediaPlayer(position, name) }
}

// Moxy finds this provider by the presenter's class name
class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = VideoViewState()
}
