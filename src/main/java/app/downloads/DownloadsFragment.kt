/*
 * Hosts the downloads tab: a Moxy presenter drives it through the DownloadsView callbacks, and
 * user actions flow back as presenter calls. onViewCreated must run first, because it sets up the
 * toolbar menu, the adapter and the banner that later callbacks use. Item lists are diffed into
 * the RecyclerView. Playing, viewing, item actions and clearing are handed to the activity's
 * player container, ImagesActivity or dialogs.
 */
package app.downloads

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.helpers.addBannerAd
import app.backpress.BackPressFragment as BaseFragment
import app.downloads.list.DownloadDelegate
import app.downloads.list.DownloadDiffCallback
import app.downloads.list.DownloadViewObject
import app.downloads.menu.DownloadsMenuDialog
import app.mvp.view.SubscriptionTrialDialog
import app.view.helpers.toContentUri as convertToUri
import app.player.control.MediaPlayerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDownloadsBinding
import com.example.savefromNew.downloads.DownloadsPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.main.MainActivity
import java.io.File
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Binding, presenter and adapter all stay valid only while the view exists.
 */
class DownloadsFragment : BaseFragment(R.layout.fragment_downloads), DownloadsView {

    private val binding by viewBinding(FragmentDownloadsBinding::bind)

    val presenter by moxyPresenter { get<DownloadsPresenter>() }

    /**
     * Set in onViewCreated; while it is null, showItems does nothing.
     */
    var adapter: DownloadDelegate? = null

    /**
     * Opens the player in the activity's container. The transaction goes on the back stack, so
     * back press removes it. Only IllegalStateException is caught, as thrown by requireActivity
     * when detached or by commit after state is saved.
     */
    override fun showMessage(filePath: String) {
        try {
            val mainActivity = requireActivity() as MainActivity

            val mediaPlayerFragment =
                MediaPlayerFragment.newInstance(0, filePath, "", true)

            // The container is made visible before the fragment goes in, so the player shows at
            // once.
            mainActivity.findViewById<View>(R.id.fc_media_player_container)?.isVisible = true

            mainActivity.supportFragmentManager.commit {
                replace(
                    R.id.fc_media_player_container,
                    mediaPlayerFragment,
                    "MediaPlayerFragment"
                )
                setReorderingAllowed(true)
                addToBackStack("MediaPlayerFragment")
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun hideList() {
        (activity as? MainActivity)?.selectTab(R.id.navigation_browser)
    }

    /**
     * Only installs the click handler. Whether the block shows is left to setEmptyVisible.
     */
    override fun showEmptyState() {
        binding.btnIncreaseSpeed.setOnClickListener {
            // ClickHandler case 5: the trial offer opens over the tab, and the click is logged.
            SubscriptionTrialDialog.newInstance("subscription_increase_speed_click").show(parentFragmentManager, null)
            presenter.onIncreaseSpeedClicked()
        }
    }

    /**
     * Shown on childFragmentManager, so the dialog belongs to this fragment. It reads its item
     * from these argument keys.
     */
    override fun showItemActions(item: DownloadViewObject) {
        DownloadsMenuDialog().apply {
            arguments = bundleOf(
                "argument_id" to item.id,
                "argument_path" to item.filePath,
                "argument_status" to item.status.value,
                "argument_extension" to item.extension
            )
        }.show(childFragmentManager, null)
    }

    /**
     * Cancel only closes the dialog. Nothing is removed until the presenter gets
     * onRemoveConfirmed.
     */
    override fun clearList() {
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
        builder.setTitle(R.string.downloads_remove_title)
        builder.setPositiveButton(R.string.app_ok) { _, _ -> presenter.onRemoveConfirmed() }
            .setNegativeButton(R.string.app_cancel, null).show()
    }

    /**
     * With no context (detached), the call is dropped. The file becomes a content URI in a
     * one-item list opened at index 0.
     */
    override fun showPath(filePath: String) {
        context?.let {
            val uri = File(filePath).convertToUri(it).toString()
            startActivity(ImagesActivity.createIntent(it, listOf(uri), 0, true))
        }
    }

    override fun setSelectAll(visible: Boolean) {
        // The item comes from the menu inflated in onViewCreated.
        binding.toolbar.menu.findItem(R.id.action_clear).isVisible = visible
    }

    override fun setLoading(isLoading: Boolean) {
        binding.flBannerContainer.isVisible = isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            navigationIcon = null
            inflateMenu(R.menu.menu_downloads)
            setOnMenuItemClickListener(this@DownloadsFragment::onMenuItemClick)
        }

        binding.rvDownloads.run {
            // The same instance goes to the RecyclerView and to the field that showItems diffs
            // against.
            adapter = DownloadDelegate(presenter::onItemClick).also { this@DownloadsFragment.adapter = it }
            layoutManager = LinearLayoutManager(context)
            // With no animator, diff updates land without change animations.
            itemAnimator = null
        }

        binding.btnDownload.setOnClickListener { presenter.onSearchClicked() }
        binding.flBannerContainer.addBannerAd(getString(R.string.admob_banner))
    }

    override fun showCount(trackCount: Int) {
        Toast.makeText(context, trackCount, Toast.LENGTH_SHORT).show()
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.clIncreaseSpeed.isVisible = visible
    }

    override fun setRefreshing(isVisible: Boolean) {
        binding.llEmptyState.isVisible = isVisible
    }

    override fun showItems(downloads: List<DownloadViewObject>) {
        // Keep the scroll position while the new list is applied.
        val state = binding.rvDownloads.layoutManager?.onSaveInstanceState()

        adapter?.let {
            // The diff must be computed from the old items before setItems replaces them.
            // Dispatching afterwards notifies the adapter against the new data.
            val diffResult = DiffUtil.calculateDiff(DownloadDiffCallback(it.items, downloads))
            it.setItems(downloads)
            diffResult.dispatchUpdatesTo(it)
        }

        binding.rvDownloads.layoutManager?.onRestoreInstanceState(state)
    }

    private fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        // Returns true only for the clear action, marking the click handled. Other items fall
        // through as false.
        R.id.action_clear -> presenter.onClearClicked().let { true }
        else -> false
    }
}
