/*
 * Shows a rename dialog with one text field, sends the typed name to the presenter when OK is
 * pressed, and carries out the presenter's view commands. The layout is inflated and bound in
 * onCreateDialog, where a RenameTextWatcher is attached so that each edit revalidates the name.
 * The presenter comes from Koin and is held by Moxy. It answers through setName, showNameError,
 * sendRenameResult and closeDialog. The result reaches the parent through the fragment result API,
 * under the request key the presenter supplies.
 */
package app.dialog.rename

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.example.savefromNew.R
import com.example.savefromNew.databinding.RenameFileBinding
import com.example.savefromNew.files.rename.RenameFilePresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.view.helpers.hideKeyboard
import app.view.helpers.presenterParameters

class RenameFileDialog : MvpAppCompatDialogFragment(), RenameView {
    /**
     * Public so that RenameTextWatcher can reach the presenter's viewState. Moxy creates it lazily
     * and keeps it across configuration changes.
     */
    val presenter by moxyPresenter { get<RenameFilePresenter> { presenterParameters() } }
    /**
     * Null before onCreateDialog and after onDestroy, so every view method uses safe calls and
     * does nothing while it is null.
     */
    var binding: RenameFileBinding? = null

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because the dialog builder supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_rename, null, false)

        binding = RenameFileBinding.bind(dialogView).apply {
            tilName.editText?.addTextChangedListener(RenameTextWatcher(this@RenameFileDialog))
        }

        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialog)
            .setTitle(R.string.rename)
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // The buttons exist only once the dialog is shown; set here, OK no longer just dismisses.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                // An absent field sends an empty string. The dialog stays open until the presenter
                // calls closeDialog, so a rejected name keeps the user editing.
                presenter.onOkClick(binding?.tilName?.editText?.text?.toString().orEmpty())
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                dismiss()
            }
        }

        return dialog
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @Override
    override fun setName(name: String) {
        binding?.tilName?.editText?.setText(name)
    }

    @Override
    override fun showNameError(errorTextRes: Int?) {
        // A null resource clears the error, and a non-null one is resolved to its string.
        binding?.tilName?.error = errorTextRes?.let { getString(it) }
    }

    @Override
    override fun closeDialog() {
        // The keyboard is hidden before dismissing, while the field is still attached.
        binding?.tilName?.editText?.let { hideKeyboard(it) }
        dismiss()
    }

    @Override
    override fun sendRenameResult(name: String, groupPosition: Int, requestKey: String) {
        // The keys result_key_rename and argument_position must match what the listener registered
        // for requestKey reads.
        setFragmentResult(requestKey, bundleOf("result_key_rename" to name, "argument_position" to groupPosition))
    }

    companion object
}
