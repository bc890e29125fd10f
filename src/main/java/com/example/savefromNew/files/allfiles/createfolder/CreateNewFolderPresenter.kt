package com.example.savefromNew.files.allfiles.createfolder

import app.analytics.AnalyticsManager
import android.os.Bundle
import app.files.createfolder.CreateNewFolderView
import moxy.MvpPresenter

class CreateNewFolderPresenter(
    val analyticsManager: AnalyticsManager,
    bundle: Bundle
) : MvpPresenter<CreateNewFolderView>() {

    /**
     * Absent arguments fall back to an empty string, so neither property is ever null.
     */
    val filePath = bundle.getString("argument_file_path", "")
    val requestKey = bundle.getString("argument_request_key", "")

    /**
     * Empty names pass. Only ASCII letters and digits are allowed, so "my folder", "a_b" and "é"
     * are rejected.
     */
    fun hasInvalidChars(name: String): Boolean {
        for (pattern in invalidCharPatterns)
            if (pattern.containsMatchIn(name))
                return true
        return false
    }

    companion object {
        val invalidCharPatterns = listOf(Regex("[\\W_]+"))
    }
}
