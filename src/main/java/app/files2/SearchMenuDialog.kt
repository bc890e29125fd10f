/*
 * Bottom sheet offering delete, show-in-files and share actions for a search result. Each tap goes
 * to a presenter, which answers through the SearchMenuView callbacks implemented here. Sharing and
 * deletion open further dialogs on the fragment manager that hosts this sheet. Show-in-files sends
 * a path back to whoever listens for the fragment result. Koin builds the presenter from this
 * fragment's params, and Moxy keeps it, so it outlives view recreation.
 */
package app.files2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.files.delete.DeleteFilesDialog
import app.view.helpers.getFragmentParams
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSearchBinding
import com.example.savefromNew.files.search.menu.SearchMenuPresenter
import files.sharing.dialog.SharingDialogFragment
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class SearchMenuDialog : MvpBottomSheetDialogFragment(), SearchMenuView {
    companion object {
        /**
         * The sharing dialog gets this value as its request key. The other two constants pair a
         * request key with the bundle key that holds the path.
         */
        private const val KEY_SHARE_RESULT_KEY = "request_key_share"
        private const val SHOW_FILE_RESULT_KEY = "request_key_search_show_file"
        private const val SHOW_FILE_PATH_RESULT_KEY = "result_key_show_file"
    }

    private val binding: DialogSearchBinding by viewBinding(DialogSearchBinding::bind)

    /**
     * Lazily created by Moxy and reused while the fragment's Moxy delegate keeps it, so view
     * recreation does not make a new presenter.
     */
    val presenter by moxyPresenter {
        getKoin().get<SearchMenuPresenter> { getFragmentParams(this) }
    }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        layoutInflater.inflate(R.layout.dialog_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvDelete.setOnClickListener {
            presenter.deleteClicked()
        }
        binding.tvShowInFiles.setOnClickListener {
            presenter.showInFilesClicked()
        }
        binding.tvShare.setOnClickListener {
            presenter.shareClicked()
        }
    }

    override fun shareFiles(paths: List<String>) {
        with(SharingDialogFragment.newInstance(paths, KEY_SHARE_RESULT_KEY)) {
            show(this@SearchMenuDialog.parentFragmentManager, null)
        }
    }

    override fun showFileListDialog(name: String, paths: List<String>, requestKey: String) {
        with(DeleteFilesDialog.newInstance(name, paths, requestKey)) {
            show(this@SearchMenuDialog.parentFragmentManager, null)
        }
    }

    override fun close() {
        dismiss()
    }

    override fun sendShowFileResult(physicalPath: String) {
        // setFragmentResult posts on parentFragmentManager, so a listener registered there for
        // SHOW_FILE_RESULT_KEY reads the path under SHOW_FILE_PATH_RESULT_KEY.
        setFragmentResult(SHOW_FILE_RESULT_KEY, bundleOf(SHOW_FILE_PATH_RESULT_KEY to physicalPath))
    }
}
