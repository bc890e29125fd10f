/*
 * Backs a delete-confirmation screen by reading a display name, a list of paths and a request key
 * from the Bundle, and showing the name once the view first attaches. deleteFile removes a path
 * from disk. It recurses into directories first, clears metadata and asks for a media rescan on
 * media files, then falls back to canonical-path and app-files-directory deletion when recursive
 * deletion fails. onDeleteClick hands the real work to three job objects: the state job runs
 * before the flow starts, the click job emits on the IO dispatcher, and the log job runs for each
 * emission.
 */
package com.example.savefromNew.files.delete

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import app.analytics.AnalyticsManager
import app.filebrowser.FileListHolder
import app.files.delete.DeleteFileClickJob
import app.files.delete.DeleteFileLogJob
import app.files.delete.DeleteFileStateJob
import app.files.delete.DeleteFileView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import app.view.helpers.ViewHelpers.isMediaFile
import metadata.clearFileMetadata

@InjectViewState
class DeleteFilePresenter(
    private val context: Context,
    bundle: Bundle,
    val analyticsManager: AnalyticsManager,
    val filesRepository: FileListHolder
) : MvpPresenter<DeleteFileView>() {

    /**
     * A missing key yields an empty string, which onFirstViewAttach takes to mean there is no name
     * to show.
     */
    private val fileName = bundle.getString("argument_file_name", "")
    /**
     * A missing list becomes an empty list, so callers can iterate without a null check.
     */
    val filePaths =
        bundle.getStringArrayList("argument_file_path") ?: arrayListOf<String>()
    val requestKey = bundle.getString("argument_request_key", "")

    override fun onFirstViewAttach() {
        if (fileName.isNotEmpty()) {
            viewState.setName(fileName)
        }
    }

    fun deleteFile(path: String) {
        val file = File(path)
        // listFiles returns null for unreadable entries, which are then skipped; children are
        // handled before the directory itself, so each child also gets its own media handling.
        if (file.isDirectory)
            file.listFiles()?.forEach { deleteFile(it.path) }
        if (isMediaFile(file.extension)) {
            file.clearFileMetadata(context)
            // Ask the media scanner to rescan the file's path
            flow {
                MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                emit(Unit)
            }.launchIn(presenterScope)
        }
        // The fallbacks below run only when deleteRecursively reports that something was left
        // behind.
        if (!file.deleteRecursively()) {
            try {
                // Resolving the canonical path can throw IOException, which is only printed, so
                // the last fallback still runs.
                file.canonicalFile.delete()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The last resort applies only to a file still present directly inside the app's files
            // directory, which Context.deleteFile removes by bare name.
            if (file.exists() && file.parentFile == context.applicationContext.filesDir) {
                context.applicationContext.deleteFile(file.name)
            }
        }
    }

    fun deleteFile2(path: String) = deleteFile(path)

    /** OK: loading on, a short pause, every path deleted, then the result is returned and the dialog closes. */
    fun onDeleteClick() {
        // flowOn moves only the click job's upstream work to IO, while onStart and onEach run in
        // presenterScope's context, so the state job runs before any deletion starts.
        flow { DeleteFileClickJob(this@DeleteFilePresenter).run(this) }
            .flowOn(Dispatchers.IO)
            .onStart { DeleteFileStateJob(this@DeleteFilePresenter).run() }
            .onEach { DeleteFileLogJob(this@DeleteFilePresenter).run() }
            .launchIn(presenterScope)
    }
}
