/*
 * Checks the rename field as the user types. After every edit the text is tested against the
 * presenter's INVALID_NAME_PATTERN, and the error is set or cleared. The error goes through the
 * presenter's viewState rather than straight to the dialog, so Moxy keeps the latest error state
 * and reapplies it when the view reattaches.
 */
package app.dialog.rename

import android.text.Editable
import android.text.TextWatcher
import com.example.savefromNew.R
import com.example.savefromNew.files.rename.RenameFilePresenter

class RenameTextWatcher(private val dialog: RenameFileDialog) : TextWatcher {
    @Override
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    @Override
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    @Override
    override fun afterTextChanged(s: Editable?) {
        val presenter = dialog.presenter
        // A null Editable is tested as an empty string.
        val name = s?.toString().orEmpty()
        // Names containing forbidden characters are flagged as incorrect
        if (RenameFilePresenter.INVALID_NAME_PATTERN.containsMatchIn(name)) {
            presenter.viewState.showNameError(R.string.files_folder_name_incorrect)
        } else {
            presenter.viewState.showNameError(null)
        }
    }
}
