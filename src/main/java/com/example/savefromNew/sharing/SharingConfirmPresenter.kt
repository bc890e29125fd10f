/*
 * Backs the share-confirmation dialog for a file whose path arrives in the bundle. At construction
 * the path becomes a content URI and its display name and size are read. On first attach these are
 * shown, a file type is derived from the MIME type, and a preview is shown. The click handlers
 * then send the URI or path on to sharing, the image viewer, the media player or the PDF viewer.
 */
package com.example.savefromNew.sharing

import android.content.Context
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import com.example.savefromNew.files.enities.FileType
import app.view.helpers.ViewHelpers
import moxy.MvpPresenter
import app.dialog.sharing.SharingView
import app.view.helpers.toUri
import java.io.File

class SharingConfirmPresenter(
    private val context: Context,
    bundle: Bundle
) : MvpPresenter<SharingView>() {

    /**
     * A bundle without "argument_path" makes construction fail with IllegalStateException.
     */
    val path = bundle.getString("argument_path") ?: throw
    IllegalStateException("Path not found")
    val uri = File(path).toUri(context)
    /**
     * A null cursor gives "" and 0L, and null columns fall back to the same defaults.
     */
    val nameAndSize = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val size = cursor.getColumnIndex(OpenableColumns.SIZE)
        cursor.moveToFirst()
        val nameRes = (if (cursor.isNull(name)) null else cursor.getString(name)) ?: ""
        val sizeRes = if (cursor.isNull(size)) 0L else cursor.getLong(size)
        nameRes to sizeRes
    } ?: run { "" to 0L }

    var fileType = FileType.VIDEO

    override fun onFirstViewAttach() {
        val mimeType = ViewHelpers.getMimeType(uri, context) ?: "*/*"
        viewState.setName(nameAndSize.first)

        val info = Formatter.formatFileSize(context, nameAndSize.second)
        viewState.showTitle(info)
        fileType = when {
            mimeType.startsWith("video") -> FileType.VIDEO
            mimeType.startsWith("audio") -> FileType.AUDIO
            mimeType.startsWith("image") -> FileType.IMAGE
            else -> FileType.DOCUMENT
        }
        viewState.showPreview(uri, fileType)
    }

    fun onShareClick() = viewState.shareFile(uri)

    /** Images open in the viewer, audio and video in the player. */
    fun onMediaEditClick() = if (fileType == FileType.IMAGE) viewState.openImages(uri) else viewState.openMediaPlayer(path)

    fun onPdfEditClick() = viewState.openPdfViewer(path, nameAndSize.first)
}
