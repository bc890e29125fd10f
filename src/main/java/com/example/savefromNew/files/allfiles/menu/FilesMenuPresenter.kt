package com.example.savefromNew.files.allfiles.menu

import app.analytics.AnalyticsManager
import android.os.Bundle
import allfiles.dialog.FilesMenuView
import filetype.isFolder
import moxy.MvpPresenter

class FilesMenuPresenter(
    val analyticsManager: AnalyticsManager,
    bundle: Bundle
) : MvpPresenter<FilesMenuView>() {

    /**
     * The keys must match the ones the sender puts in the bundle. Missing entries become "" or 0.
     */
    val name = bundle.getString("argument_name", "")
    val path = bundle.getString("argument_path", "")
    val extension = bundle.getString("argument_extension", "")
    val position = bundle.getInt("argument_position", 0)
    val tabIndex = bundle.getInt("argument_tab_index", 0)

    /**
     * Folders get no share action. Convert shows only on tab 1, so a missing tab index hides it.
     */
    override fun onFirstViewAttach() {
        if (isFolder(extension)) viewState.hideShare()
        viewState.setConvertVisible(tabIndex == 1)

    }
}
