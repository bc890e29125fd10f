/*
 * Checks the folder name after every edit using the dialog presenter's hasInvalidChars, treating a
 * null editable as an empty string. It sends the result straight to the view state as an error
 * resource, or as null to clear the error.
 */
package app.files.createfolder

import android.text.Editable
import android.text.TextWatcher
import com.example.savefromNew.R

class NameTextWatcher(
    private val dialog: CreateNewFolderDialog
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val presenter = dialog.presenter
        val name = editable?.toString().orEmpty()
        val errorRes = if (presenter.hasInvalidChars(name)) R.string.files_folder_name_incorrect else null
        presenter.viewState.showNameError(errorRes)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
