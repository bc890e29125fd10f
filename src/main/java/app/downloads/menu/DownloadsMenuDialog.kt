/*
 * Bottom-sheet menu for one download whose visible actions are switched by a Moxy presenter. Taps
 * on the action rows are routed by view id to presenter callbacks. The presenter answers through
 * DownloadsMenuView to switch between pause, resume, retry and completed layouts, close the sheet,
 * open a sharing dialog or jump to the Files tab. The binding is taken from the inflated view, so
 * every view-state method needs onCreateView to have run first.
 */
package app.downloads.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogDownloadsBinding
import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter
import com.example.savefromNew.main.MainActivity
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.dialog.sharing.SharingDialog
import app.lanverio.NavigationHelper
import app.view.helpers.getDrawableCompat
import app.view.helpers.presenterParameters

class DownloadsMenuDialog : MvpBottomSheetDialogFragment(), DownloadsMenuView {

    /**
     * The sheet uses a transparent bottom-sheet theme instead of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    /**
     * Bound lazily to the fragment's root view, so it can only be used while that view exists.
     */
    private val binding by viewBinding(DialogDownloadsBinding::bind)

    /**
     * Moxy keeps this presenter across recreation, and Koin builds it with the parameters that
     * presenterParameters() produces from this fragment.
     */
    val presenter: DownloadsMenuPresenter by moxyPresenter {
        get<DownloadsMenuPresenter> { this@DownloadsMenuDialog.presenterParameters() }
    }

    /**
     * One shared listener serves all four rows and dispatches on view id; a click from any other
     * id does nothing.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.tv_pause -> presenter.onPauseClick()
            R.id.tv_open -> presenter.onOpenClick()
            R.id.tv_remove -> presenter.onRemoveClick()
            R.id.tv_share -> presenter.onShareClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater, not the one passed in. attachToRoot is
        // false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            tvPause.setOnClickListener(clickListener)
            tvOpen.setOnClickListener(clickListener)
            tvRemove.setOnClickListener(clickListener)
            tvShare.setOnClickListener(clickListener)
        }
    }

    /**
     * Hides the first divider and the pause, open and share rows. No method here ever hides the
     * remove row, so removal stays available in every state.
     */
    override fun hideAllDividersAndActions() {
        binding.vDividerFirst.visibility = View.GONE
        binding.tvPause.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.vDividerSecond.visibility = View.GONE
    }

    /**
     * Pause, resume and retry share one layout: only the pause row is shown, and its label and
     * left icon change per state. vDividerFirst keeps whatever visibility it already had.
     */
    override fun showPauseState() {
        binding.apply {
            vDividerSecond.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvOpen.visibility = View.GONE
            tvPause.visibility = View.VISIBLE
            tvPause.text = context?.getString(R.string.downloads_menu_pause)
            tvPause.text = tvPause.context?.getString(R.string.downloads_menu_pause)
            tvPause.setCompoundDrawablesWithIntrinsicBounds(tvPause.context.getDrawableCompat(R.drawable.ic_downloads_pause), null, null, null)
        }
    }

    override fun showPauseStateFromView() {
        binding.apply {
            vDividerSecond.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvOpen.visibility = View.GONE
            tvPause.visibility = View.VISIBLE
            tvPause.text = tvPause.context?.getString(R.string.downloads_menu_pause)
            tvPause.setCompoundDrawablesWithIntrinsicBounds(tvPause.context.getDrawableCompat(R.drawable.ic_downloads_pause), null, null, null)
        }
    }

    override fun showResumeState() {
        binding.apply {
            vDividerSecond.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvOpen.visibility = View.GONE
            tvPause.visibility = View.VISIBLE
            tvPause.text = context?.getString(R.string.downloads_menu_resume)
            tvPause.text = tvPause.context?.getString(R.string.downloads_menu_resume)
            tvPause.setCompoundDrawablesWithIntrinsicBounds(tvPause.context.getDrawableCompat(R.drawable.ic_downloads_play), null, null, null)
        }
    }

    override fun showRetryState() {
        binding.apply {
            vDividerSecond.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvOpen.visibility = View.GONE
            tvPause.visibility = View.VISIBLE
            tvPause.text = context?.getString(R.string.downloads_menu_retry)
            tvPause.text = tvPause.context?.getString(R.string.downloads_menu_retry)
            tvPause.setCompoundDrawablesWithIntrinsicBounds(tvPause.context.getDrawableCompat(R.drawable.ic_downloads_retry), null, null, null)
        }
    }

    /**
     * A completed download replaces the pause row with open and share, shows the second divider
     * and hides the first.
     */
    override fun showCompletedState() {
        binding.apply {
            vDividerFirst.visibility = View.GONE
            vDividerSecond.visibility = View.VISIBLE
            tvShare.visibility = View.VISIBLE
            tvOpen.visibility = View.VISIBLE
            tvPause.visibility = View.GONE
        }

    }

    /**
     * Same as hideAllDividersAndActions, except that vDividerFirst keeps its current visibility.
     */
    override fun hideAllActions() {
        binding.apply {
            vDividerSecond.visibility = View.GONE
            tvShare.visibility = View.GONE
            tvOpen.visibility = View.GONE
            tvPause.visibility = View.GONE
        }
    }

    override fun showShareError() {
        Toast.makeText(context, R.string.downloads_share_error, Toast.LENGTH_SHORT).show()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun openFilesTab(position: Int, filePath: String) {
        // Navigation works only from MainActivity; with any other host this method does nothing.
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            // The tab index and file path are passed as arguments for the Files item, together
            // with the activity's bottom navigation bar.
            val argumentsBundle = bundleOf(
                "argument_tab_index" to position,
                "argument_show_file_path" to filePath
            )
            NavigationHelper.selectNavigationItem(mainActivity, R.id.navigation_files, argumentsBundle, mainActivity.binding.bottomNavigationBar)
        }
    }

    override fun showFileDialog(filePath: String) {
        // Shown on the parent fragment manager, not on this sheet's child manager, and with no
        // tag.
        SharingDialog.newInstance(filePath).show(parentFragmentManager, null)
    }

}
