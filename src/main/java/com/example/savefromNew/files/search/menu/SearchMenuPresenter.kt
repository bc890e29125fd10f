/*
 * Handles the three actions of a search result's context menu for a single file item read from the
 * arguments bundle. Delete, show-in-files and share each pass that item's name or path to the
 * view, then close the menu.
 */
package com.example.savefromNew.files.search.menu

import android.os.Bundle
import app.files2.SearchMenuView
import com.example.savefromNew.files.FileItem
import moxy.MvpPresenter

class SearchMenuPresenter(bundle: Bundle) : MvpPresenter<SearchMenuView>() {

    val item: FileItem? = bundle.getParcelable("argument_item")

    // The three menu rows (ClickHandler 9, ClickDispatcher2 14, ClickDispatcher 15): with no item
    // the menu only closes.
    fun deleteClicked() {
        item?.let { viewState.showFileListDialog(it.name, listOf(it.path), "request_key_search_file_deleted") }
        viewState.close()
    }

    fun showInFilesClicked() {
        item?.let { viewState.sendShowFileResult(it.path) }
        viewState.close()
    }

    fun shareClicked() {
        item?.let { viewState.shareFiles(listOf(it.path)) }
        viewState.close()
    }
}
