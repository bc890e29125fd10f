package app.files.delete

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.example.savefromNew.R
import com.example.savefromNew.files.delete.DeleteFilePresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The one delete dialog (callers name it DeleteFilesDialog, DeleteFileDialog, FilesDeleteDialog ...):
 * asks, deletes the paths through DeleteFilePresenter and returns them as "deleted_files" under the
 * request key.
 */
class DeleteFilesDialog : MvpAppCompatDialogFragment(), DeleteFileView {

    companion object {
        fun newInstance(name: String, paths: List<String>, requestKey: String = ""): DeleteFilesDialog =
            DeleteFilesDialog().apply {
                arguments = bundleOf(
                    "argument_file_name" to name,
                    "argument_file_path" to ArrayList(paths),
                    "argument_request_key" to requestKey
                )
            }
    }

    val presenter by moxyPresenter { get<DeleteFilePresenter> { parametersOf(requireArguments()) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.files_delete_title)
            .setMessage(R.string.files_delete_message)
            .setPositiveButton(R.string.files_action_delete, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                // Set once shown, so OK does not dismiss before the files are deleted.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { presenter.onDeleteClick() }
                    getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { dismiss() }
                }
            }

    override fun showProgress() = setLoading(true)

    override fun showFileList(filePaths: List<String>, requestKey: String) {
        setFragmentResult(requestKey, bundleOf("deleted_files" to ArrayList(filePaths)))
    }

    override fun showContent() = dismissAllowingStateLoss()

    override fun setLoading(isLoading: Boolean) {
        (dialog as? AlertDialog)?.apply {
            getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !isLoading
            getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = !isLoading
        }
    }

    override fun setName(name: String) {
        (dialog as? AlertDialog)?.setMessage(getString(R.string.files_delete_name_message, name))
    }
}
