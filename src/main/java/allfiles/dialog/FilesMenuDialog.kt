/*
 * Shows a bottom-sheet menu of file actions (share, select, rename, delete, convert) and sends
 * each tap to FilesMenuPresenter, which Koin builds from this fragment's parameters. The presenter
 * answers through the FilesMenuView methods. They hide or show menu rows, open follow-up dialogs
 * on the parent fragment manager, post a position as a fragment result under the request key the
 * presenter supplies, or close the sheet. Callers create the dialog with newInstance so the
 * arguments bundle uses the keys defined in the companion.
 */
package allfiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import app.dialog.rename.RenameFileDialog
import app.files.delete.DeleteFilesDialog
import app.view.helpers.ViewHelpers
import com.example.savefromNew.databinding.DialogAllFilesBinding
import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter
import files.sharing.dialog.SharingDialogFragment
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class FilesMenuDialog : MvpBottomSheetDialogFragment(), FilesMenuView {

    /**
     * Holds the bundle keys for the arguments and results, plus the factory that fills the
     * arguments.
     */
    companion object ArgsFactory {

        private const val ARGUMENT_FILE_NAME = "argument_name"
        private const val ARGUMENT_FILE_PATH = "argument_path"
        private const val ARGUMENT_FILE_EXTENSION = "argument_extension"
        private const val ARGUMENT_FILE_POSITION = "argument_position"
        private const val ARGUMENT_TAB_INDEX = "argument_tab_index"
        private const val RESULT_KEY_FILE_POSITION = "result_key_file_position"
        private const val RESULT_KEY_VIDEO_FILE_POSITION = "result_key_video_file_position"

        /**
         * The arguments are stored under the private keys so they survive fragment recreation;
         * building the dialog with its bare constructor leaves it without arguments.
         */
        fun newInstance(
            title: String,
            filePath: String,
            extension: String,
            position: Int,
            currentTabIndex: Int
        ): FilesMenuDialog {

            val bundle = bundleOf(
                ARGUMENT_FILE_NAME to title,
                ARGUMENT_FILE_PATH to filePath,
                ARGUMENT_FILE_EXTENSION to extension,
                ARGUMENT_FILE_POSITION to position,
                ARGUMENT_TAB_INDEX to currentTabIndex,
            )
            val fragment = FilesMenuDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binds the views by hand instead of inflating a binding. Each required child is looked up in
     * turn, and the first missing one stops the chain. Because requireView is used, the binding is
     * usable only once the view exists, from onViewCreated on.
     */
    private val binding by viewBinding { fragment: FilesMenuDialog ->
        val root = fragment.requireView()
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.tv_convert
        val tvConvert = ViewBindings.findChildViewById<TextView>(root, R.id.tv_convert)
        if (tvConvert != null) {
            missingId = R.id.tv_delete
            val tvDelete = ViewBindings.findChildViewById<TextView>(root, R.id.tv_delete)
            if (tvDelete != null) {
                missingId = R.id.tv_rename
                val tvRename = ViewBindings.findChildViewById<TextView>(root, R.id.tv_rename)
                if (tvRename != null) {
                    missingId = R.id.tv_select
                    val tvSelect = ViewBindings.findChildViewById<TextView>(root, R.id.tv_select)
                    if (tvSelect != null) {
                        missingId = R.id.tv_share
                        val tvShare = ViewBindings.findChildViewById<TextView>(root, R.id.tv_share)
                        if (tvShare != null) {
                            // The layout's root must be a LinearLayout, or this cast throws.
                            return@viewBinding DialogAllFilesBinding(
                                root as LinearLayout, tvConvert, tvDelete, tvRename, tvSelect, tvShare
                            )
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed, so the message names the exact view
        // that is absent.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * moxyPresenter hands the presenter's lifecycle to Moxy; the Koin lookup inside only runs when
     * Moxy needs a new presenter.
     */
    val presenter by moxyPresenter {
        get<FilesMenuPresenter> { ViewHelpers.getFragmentParams(this) }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        return layoutInflater.inflate(R.layout.dialog_all_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view only forwards clicks; the presenter decides what each action does.
        binding.tvShare.setOnClickListener {
            presenter.onShareClicked()
        }

        binding.tvSelect.setOnClickListener {
            presenter.onSelectClicked()
        }

        binding.tvRename.setOnClickListener {
            presenter.onRenameClicked()
        }

        binding.tvDelete.setOnClickListener {
            presenter.onDeleteClicked()
        }

        binding.tvConvert.setOnClickListener {
            presenter.onConvertClicked()
        }
    }

    /**
     * GONE removes the row from the layout, so the rows below it move up.
     */
    override fun hideShare() {
        binding.tvShare.visibility = View.GONE
    }

    override fun setConvertVisible(visible: Boolean) {
        binding.tvConvert.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * These dialogs go on the parent fragment manager, the same one this dialog posts its fragment
     * results to.
     */
    override fun showShareDialog(filePaths: List<String>, requestKey: String) {
        SharingDialogFragment.newInstance(filePaths, requestKey).show(parentFragmentManager, null)
    }

    override fun showDeleteDialog(name: String, filePaths: List<String>, requestKey: String) {
        DeleteFilesDialog.newInstance(
            name,
            filePaths,
            requestKey
        ).show(parentFragmentManager, null)
    }

    /**
     * The argument keys here are literal strings, not the companion constants, so they must stay
     * matched by hand with the keys RenameFileDialog reads.
     */
    override fun showRenameDialog(fileName: String, filePath: String, position: Int, requestKey: String) {
        RenameFileDialog().apply {
            arguments = bundleOf(
                "argument_file_name" to fileName,
                "argument_file_path" to filePath,
                "argument_position" to position,
                "argument_request_key" to requestKey,
            )
        }.show(parentFragmentManager, null)
    }

    /**
     * Puts the same position under both keys, so a listener reading either key sees it; position 3
     * gives a bundle with both entries set to 3.
     */
    override fun sendFilePositionResult(position: Int, requestKey: String) {
        setFragmentResult(
            requestKey, bundleOf(
                RESULT_KEY_FILE_POSITION to position,
                RESULT_KEY_VIDEO_FILE_POSITION to position,
            )
        )
    }

    /**
     * Only the video key is set here, so a listener reading the file key finds nothing in this
     * bundle.
     */
    override fun sendVideoPositionResult(position: Int, requestKey: String) {
        setFragmentResult(
            requestKey,
            bundleOf(
                RESULT_KEY_VIDEO_FILE_POSITION to position
            )
        )
    }

    override fun dismissDialog() {
        dismiss()
    }
}
