/*
 * Checks a folder name typed into a dialog and creates that folder under the directory passed in
 * the arguments Bundle. createNewFolder tests, in order, for an empty name, then disallowed
 * characters, then an existing folder, and finally calls mkdirs. Errors go to the Moxy view state,
 * and on success the new path goes back under the given request key.
 */
package com.example.savefromNew.files.allfiles.createfolder

import com.example.savefromNew.R
import java.io.File
import app.analytics.AnalyticsManager
import android.os.Bundle
import app.files.createfolder.CreateNewFolderView
import moxy.MvpPresenter

class CreateNewFolderPresenter(
    val analyticsManager: AnalyticsManager,
    bundle: Bundle
) : MvpPresenter<CreateNewFolderView>() {

    /**
     * Bundle.getString with a default yields "" when the key is absent, so both values are
     * non-null.
     */
    val filePath = bundle.getString("argument_file_path", "")
    val requestKey = bundle.getString("argument_request_key", "")

    fun hasInvalidChars(name: String): Boolean {
        for (pattern in invalidCharPatterns)
            if (pattern.containsMatchIn(name))
                return true
        return false
    }

    companion object {
        /**
         * \W matches anything but ASCII letters, digits and underscore, and the class adds
         * underscore. So "My Music", "a.b", "a-b" and "a_b" are all refused, and only letters and
         * digits pass.
         */
        val invalidCharPatterns = listOf(Regex("[\\W_]+"))
    }

    /** OK: an empty, invalid or existing name is refused; else the folder is made and its path returned. */
    fun createNewFolder(name: String) {
        if (name.isEmpty()) {
            viewState.showNameError(R.string.files_folder_name_is_empty)
            analyticsManager.logEvent("files_create_folder")
            return
        }
        if (hasInvalidChars(name)) return
        val file = File("$filePath/$name")
        if (file.exists()) {
            viewState.showNameError(R.string.files_folder_already_exists)
            analyticsManager.logEvent("files_create_folder")
            return
        }
        if (!file.mkdirs()) return
        // Avoids a doubled slash: "/sdcard/" with "Music" gives "/sdcard/Music", and so does
        // "/sdcard".
        viewState.returnResult(if (filePath.takeLast(1) == "/") filePath + name else "$filePath/$name", requestKey)
        viewState.closeDialog()
        analyticsManager.logEvent("files_create_folder")
    }

    fun close() = viewState.closeDialog()
}
