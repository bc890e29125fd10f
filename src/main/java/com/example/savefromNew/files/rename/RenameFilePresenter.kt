package com.example.savefromNew.files.rename

import android.content.Context
import android.os.Bundle
import moxy.MvpPresenter
import android.media.MediaScannerConnection
import app.view.helpers.isMediaFile
import com.example.savefromNew.R
import java.io.File
import metadata.clearFileMetadata
import app.dialog.rename.RenameView

class RenameFilePresenter(val context: Context, bundle: Bundle) : MvpPresenter<RenameView>() {

    // Matches characters that are not allowed in a file name
    companion object { val INVALID_NAME_PATTERN = Regex("[^\\w<\\-_=()&#~]+") }

    /**
     * A missing name, path or request key fails here when the presenter is built.
     */
    val fileName = bundle.getString("argument_file_name") ?: throw IllegalStateException("Not found argument")
    val filePath = bundle.getString("argument_file_path") ?: throw IllegalStateException("Not found argument")
    val requestKey = bundle.getString("argument_request_key") ?: throw IllegalStateException("Not found argument")
    /**
     * Defaults to 0 when absent.
     */
    val position = bundle.getInt("argument_position")

    /**
     * Runs once per presenter, so the name is prefilled only on first attach.
     */
    override fun onFirstViewAttach() {
        viewState.setName(fileName)
    }

    /** OK (body from ClickHandler): an empty, invalid or taken name is refused; else the file is renamed, keeping its extension. */
    fun onOkClick(newName: String) {
        if (newName.isEmpty()) {
            viewState.showNameError(R.string.filename_cannot_be_empty)
            return
        }
        if (INVALID_NAME_PATTERN.containsMatchIn(newName)) return
        val oldFile = File(filePath)
        val extension = oldFile.extension
        // filePath ends with fileName (plus "." and the extension when there is one).
        val renamedFile = if (extension.isEmpty()) File(filePath.dropLast(fileName.length) + newName)
        else File(filePath.dropLast(fileName.length + 1 + extension.length) + newName + "." + extension)
        if (renamedFile.exists()) {
            viewState.showNameError(R.string.such_file_name_already_exists)
            return
        }
        if (!oldFile.renameTo(renamedFile)) return
        if (extension.isMediaFile()) {
            oldFile.clearFileMetadata(context)
            MediaScannerConnection.scanFile(context, arrayOf(renamedFile.path, oldFile.path), null, null)
        }
        viewState.sendRenameResult(newName, position, requestKey)
        viewState.closeDialog()
    }
}
