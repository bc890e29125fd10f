/*
 * Drives the action menu for one file. It reads the file's name, path, extension, list position
 * and tab index from the arguments. Each click handler picks a request key from the tab index,
 * hands the file to the next dialog or back to the list, then dismisses the menu.
 * onFirstViewAttach adjusts which actions are visible before any click.
 */
package com.example.savefromNew.files.allfiles.menu

import app.analytics.AnalyticsManager
import android.os.Bundle
import allfiles.dialog.FilesMenuView
import app.view.helpers.ViewHelpers.isFolder
import moxy.MvpPresenter

class FilesMenuPresenter(
    val analyticsManager: AnalyticsManager,
    bundle: Bundle
) : MvpPresenter<FilesMenuView>() {

    val name = bundle.getString("argument_name", "")
    val path = bundle.getString("argument_path", "")
    val extension = bundle.getString("argument_extension", "")
    /**
     * Missing position or tab index default to 0, which the handlers treat as the all-files tab.
     */
    val position = bundle.getInt("argument_position", 0)
    val tabIndex = bundle.getInt("argument_tab_index", 0)

    override fun onFirstViewAttach() {
        // Whether the item is a folder is decided from the extension alone.
        if (isFolder(extension)) viewState.hideShare()
        // Convert is shown only on tab 1, whose keys below are the video ones.
        viewState.setConvertVisible(tabIndex == 1)

    }

    // Bodies from FilesMenuShareDeleteClickListener, FilesMenuActionClickListener and ClickDispatcher2 case 9.
    fun onShareClicked() {
        // Tabs 0–5 each get their own key, and any other index falls back to the generic share
        // key.
        val requestKey = when (tabIndex) {
            0 -> "request_key_all_files_shared"
            1 -> "request_key_video_file_shared"
            2 -> "request_key_audio_file_shared"
            3 -> "request_key_images_file_shared"
            4 -> "request_key_documents_file_shared"
            5 -> "request_key_downloads_file_shared"
            else -> "request_key_share"
        }
        viewState.showShareDialog(listOf(path), requestKey)
        viewState.dismissDialog()
        // The extension is sent as the file_format parameter, as in rename and delete.
        analyticsManager.logEvent("files_share", mapOf("file_format" to extension))
    }

    fun onSelectClicked() {
        // Unlike the other handlers, an index outside 0–5 throws IllegalStateException here
        // instead of using a fallback key.
        val requestKey = when (tabIndex) {
            0 -> "request_key_all_select_file"
            1 -> "request_key_video_enable_select_mode"
            2 -> "request_key_audio_select_file"
            3 -> "request_key_images_select_file"
            4 -> "request_key_documents_select_file"
            5 -> "request_key_downloads_select_file"
            else -> throw IllegalStateException("Unknown tab index")
        }
        // Only the list position is sent back, so the receiving list selects the item by index.
        viewState.sendFilePositionResult(position, requestKey)
        viewState.dismissDialog()
        analyticsManager.logEvent("files_select")
    }

    fun onRenameClicked() {
        // Only tabs 0, 4 and 5 have their own rename keys; tabs 1–3 get the generic one.
        val requestKey = when (tabIndex) {
            0 -> "request_key_all_files_renamed"
            4 -> "request_key_documents_file_renamed"
            5 -> "request_key_downloads_file_renamed"
            else -> "request_key_rename"
        }
        // The name without "." and its extension.
        viewState.showRenameDialog(name.substringBeforeLast(".$extension"), path, position, requestKey)
        viewState.dismissDialog()
        analyticsManager.logEvent("files_rename", mapOf("file_format" to extension))
    }

    fun onDeleteClicked() {
        // Tabs other than 0, 4 and 5 get an empty request key.
        val requestKey = when (tabIndex) {
            0 -> "request_key_all_files_deleted"
            4 -> "request_key_documents_file_deleted"
            5 -> "request_key_downloads_file_deleted"
            else -> ""
        }
        // The single path is wrapped in a list, as the share dialog also takes a list.
        viewState.showDeleteDialog(name, listOf(path), requestKey)
        viewState.dismissDialog()
        analyticsManager.logEvent("files_delete", mapOf("file_format" to extension))
    }

    fun onConvertClicked() {
        // The video key is used whatever the tab, since convert is shown only on tab 1. No
        // analytics event is logged here.
        viewState.sendVideoPositionResult(position, "request_key_video_enable_convert_mode")
        viewState.dismissDialog()
    }
}
