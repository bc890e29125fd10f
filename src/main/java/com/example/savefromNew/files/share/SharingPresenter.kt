/*
 * Previews and shares the file paths passed in the arguments bundle. At construction the paths
 * that are not directories become FileProvider content uris, and each uri is queried for a display
 * name and size. onFirstViewAttach shows the first file's name and size and derives fileType from
 * its MIME type. playSelected then acts on that fileType, and shareWithAllEventListeners hands all
 * uris to the view and logs the file formats.
 */
package com.example.savefromNew.files.share

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import androidx.core.content.FileProvider
import app.analytics.AnalyticsManager
import app.filebrowser.FileListHolder
import com.example.savefromNew.files.enities.FileType
import files.sharing.dialog.SharingView
import app.view.helpers.getMimeType
import app.view.helpers.getLastDomainPart
import com.example.savefromNew.files.FileItem
import java.io.File
import moxy.MvpPresenter

class SharingPresenter(
    val context: Context,
    val repository: FileListHolder,
    val analyticsManager: AnalyticsManager,
    bundle: Bundle,
) : MvpPresenter<SharingView>() {

    /**
     * A missing list becomes empty, so uris and infoList are empty too and the attach and play
     * handlers do nothing.
     */
    val paths = bundle.getStringArrayList("argument_paths") ?: listOf()

    val requestKey = bundle.getString("argument_request_key", "")

    // Content uris of the shared paths, directories skipped.
    val uris: List<Uri> = paths
        .asSequence()
        .map { File(it) }
        .filterNot { it.isDirectory }
        .map { FileProvider.getUriForFile(context, "${context.packageName}.provider", it) }
        .toList()

    // Display name and size of each uri, or empty values when the query fails.
    val infoList: List<Pair<String, Long>> = uris.map { uri ->
        context.contentResolver.query(uri, null, null, null, null)?.use {
            val displayNameColumn = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeColumn = it.getColumnIndex(OpenableColumns.SIZE)
            it.moveToFirst()
            val name = if (it.isNull(displayNameColumn)) null else it.getString(displayNameColumn)
            val size = if (it.isNull(sizeColumn)) null else it.getLong(sizeColumn)
            // A null name or size becomes "" or 0L, so infoList keeps one entry per uri, in uri
            // order.
            Pair(name.orEmpty(), size ?: 0L)
        } ?: Pair("", 0L)
    }

    var fileType = FileType.VIDEO

    override fun onFirstViewAttach() {
        if (uris.isNotEmpty()) {
            val type = uris.first().getMimeType(context) ?: "*/*"

            if (infoList.isNotEmpty()) {
                viewState.setName(infoList.first().first)
                viewState.setHeader(Formatter.formatFileSize(context, infoList.first().second))
            }

            fileType = when {
                type.contains("video") -> FileType.VIDEO
                type.contains("audio") -> FileType.AUDIO
                type.contains("image") -> FileType.IMAGE
                else -> FileType.DOCUMENT
            }

            viewState.loadThumbnail(uris.first(), fileType)
        }
    }

    val pendingItems: MutableList<String> = mutableListOf()

    /** The preview tapped (body from ClickHandler): media plays with the shared files as the queue, an image or a pdf opens. */
    fun playSelected() {
        if (uris.isEmpty()) return
        when (fileType) {
            FileType.AUDIO, FileType.VIDEO -> {
                // Dropping directories the same way uris does keeps index i matched with
                // infoList[i]; for example, paths [dir, a.mp3] pair a.mp3 with infoList[0].
                repository.replaceFiles(paths.filterNot { File(it).isDirectory }.mapIndexed { index, path ->
                    val info = infoList[index]
                    // The extension is the text after the last dot, so "song.mp3" gives "mp3",
                    // while a path with no dot yields the whole path.
                    FileItem(info.first, path, path.split(".").lastOrNull().orEmpty(), info.second, 0L, 0L)
                })
                viewState.openMediaPlayer()
            }
            FileType.IMAGE -> viewState.openImage(Uri.fromFile(File(paths.first { !File(it).isDirectory })))
            FileType.DOCUMENT -> if (paths.isNotEmpty()) viewState.openPdf(paths.first { !File(it).isDirectory }, infoList.first().first)
        }
    }

    /** "Share" (body from ClickDispatcher case 16): sends every file, closes, logs the formats. */
    fun shareWithAllEventListeners() {
        if (uris.isNotEmpty()) viewState.shareFiles(uris, requestKey)
        viewState.close()
        // Every path, directories included, contributes its getLastDomainPart value, and the
        // list's string form is logged as file_format.
        paths.forEach { pendingItems.add(it.getLastDomainPart()) }
        analyticsManager.logEvent("files_share", mapOf("file_format" to pendingItems.toString()))
    }
}
