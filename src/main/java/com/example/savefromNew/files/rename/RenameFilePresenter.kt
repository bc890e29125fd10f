package com.example.savefromNew.files.rename

import android.content.Context
import android.os.Bundle
import moxy.MvpPresenter
import app.dialog.rename.RenameView

class RenameFilePresenter(private val context: Context, bundle: Bundle) : MvpPresenter<RenameView>() {

    // Matches characters that are not allowed in a file name
    companion object { val INVALID_NAME_PATTERN = Regex("[^\\w<\\-_=()&#~]+") }

    /**
     * A missing name, path or request key fails here when the presenter is built.
     */
    private val fileName = bundle.getString("argument_file_name") ?: throw IllegalStateException("Not found argument")
    private val filePath = bundle.getString("argument_file_path") ?: throw IllegalStateException("Not found argument")
    private val requestKey = bundle.getString("argument_request_key") ?: throw IllegalStateException("Not found argument")
    /**
     * Defaults to 0 when absent.
     */
    private val position = bundle.getInt("argument_position")

    /**
     * Runs once per presenter, so the name is prefilled only on first attach.
     */
    override fun onFirstViewAttach() {
        viewState.setName(fileName)
    }

}
