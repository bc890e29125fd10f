/*
 * Shows a dialog that asks for a folder name and passes the work to a Moxy presenter built from
 * the fragment's parameters. As the user types, NameTextWatcher checks the name and shows or
 * clears an error. OK sends the current text to presenter.createNewFolder, and Cancel calls
 * presenter.close. The presenter replies through the CreateNewFolderView methods: it shows a name
 * error, delivers the new path as a fragment result under the caller's request key, or dismisses
 * the dialog.
 */
package app.files.createfolder

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.example.savefromNew.R
import app.view.helpers.getFragmentParams
import app.view.helpers.hideKeyboard
import com.example.savefromNew.databinding.DialogCreateNewFolderBinding
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class CreateNewFolderDialog : MvpAppCompatDialogFragment(), CreateNewFolderView {

    companion object {
        /**
         * Both values go into the arguments bundle, which the framework restores when the fragment
         * is recreated.
         */
        fun newInstance(argumentFilePath: String, argumentRequestKey: String): CreateNewFolderDialog {
            return CreateNewFolderDialog().apply {
                arguments = bundleOf(
                    "argument_file_path" to argumentFilePath,
                    "argument_request_key" to argumentRequestKey
                )
            }
        }
    }

    /**
     * The binding is inflated in onCreateDialog rather than onCreateView and cleared in onDestroy,
     * so every use goes through safe calls.
     */
    var binding: DialogCreateNewFolderBinding? = null

    val presenter by moxyPresenter { get<CreateNewFolderPresenter> { getFragmentParams() } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCreateNewFolderBinding.inflate(LayoutInflater.from(context))
        binding?.tilName?.editText?.addTextChangedListener(NameTextWatcher(this))

        return MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialog)
            .setTitle(R.string.files_create_new_folder)
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create().apply {
                // The dialog buttons only exist once the dialog has been shown
                setOnShowListener {
                    // Setting the button's own click listener replaces the default handler that
                    // would dismiss the dialog. A rejected name therefore leaves the dialog open,
                    // and only closeDialog dismisses it.
                    getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { presenter.createNewFolder(binding?.tilName?.editText?.text.toString()) }
                    getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { presenter.close() }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun showNameError(messageRes: Int?) {
        // A null resource clears the error under the field, while a non-null one is resolved to
        // its string here.
        binding?.tilName?.error = messageRes?.let { getString(it) }
    }

    override fun closeDialog() {
        // The keyboard is hidden before dismissing, while the edit field still exists.
        binding?.tilName?.editText?.let { hideKeyboard(it) }
        dismiss()
    }

    override fun returnResult(newPath: String, requestKey: String) {
        // The result is delivered to a fragment result listener registered under requestKey, with
        // the path stored under "result_key_path". This call does not close the dialog; closing is
        // a separate command.
        setFragmentResult(requestKey, bundleOf("result_key_path" to newPath))
    }
}
