/*
 * Shows the playback queue in a list and forwards user actions to a Moxy presenter built by
 * PresenterFactory. Row taps call back through presenter.viewState, so opening the player or the
 * track menu goes through the commands declared in PlayListView. Next-track and queue-removal
 * results go to FragmentResultHandler. The adapter is wired in onViewCreated.
 */
package app.playlist

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import app.fragment.fragmentListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.sendFragmentResult
import app.filebrowser.BaseFilesFragment
import app.playermenu.PlayerMenuDialog
import app.player.control.MediaPlayerFragment
import app.playlist2.PlayListViewObject
import app.playlist2.ViewHolderFactories
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentPlayListBinding
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.player.playlist.PlayListPresenter
import moxy.ktx.MoxyKtxDelegate

class PlayListFragment : BaseFilesFragment(R.layout.fragment_play_list), PlayListView {
    private val binding by viewBinding(FragmentPlayListBinding::bind)
    private var adapter: ViewHolderFactories? = null
    /**
     * The tag joins the presenter class name with ".presenter" and identifies this presenter to
     * Moxy; PresenterFactory builds one when none is stored under it.
     */
    private val presenterDelegate: MoxyKtxDelegate<PlayListPresenter> = MoxyKtxDelegate(
        mvpDelegate,
        PlayListPresenter::class.java.name + "." + "presenter",
        PresenterFactory(this)
    )
    private val presenter: PlayListPresenter by presenterDelegate

    override fun showProgress(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    override fun showNextTrack(nextTrackName: String) {
        binding.tvNextTrackTitle.text = nextTrackName
    }

    override fun showTrackOptions(
        path: String,
        position: Int,
        showDenoiseSection: Boolean
    ) {
        PlayerMenuDialog
            .newInstance(path, position, true, showDenoiseSection)
            .show(childFragmentManager, null)
    }

    override fun openMediaPlayer(position: Int) {
        try {
            val activity = requireActivity() as MainActivity
            val mediaPlayerFragment = MediaPlayerFragment.newInstance(position, "", "", true)
            activity.findViewById<FragmentContainerView>(R.id.fc_media_player_container).isVisible = true
            activity.supportFragmentManager.beginTransaction().apply {
                replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
                setReorderingAllowed(true)
                addToBackStack("MediaPlayerFragment")
                commit()
            }
        } catch (e: IllegalStateException) {
            // requireActivity throws IllegalStateException when the fragment is detached, as does
            // a commit after state is saved; the error is only printed and the removal below still
            // runs.
            e.printStackTrace()
        }
        // The playlist closes itself once the player is requested
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun showPlayList(items: List<Any>, position: Int) {
        // Before onViewCreated the adapter is null, so the items are dropped while the scroll
        // still happens.
        val adapter = this.adapter
        if (adapter != null) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
        binding.rvPlayList.scrollToPosition(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.run {
            // Portrait is forced only when the host is MainActivity.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        adapter = ViewHolderFactories { item, bundle ->
            val position = bundle?.getInt("item_position", 0) ?: 0
            val actionShowMenu = bundle?.getBoolean("action_show_menu", false) ?: false
            // Every item handed to this callback must be a PlayListViewObject, or the cast throws.
            item as PlayListViewObject
            if (actionShowMenu) {
                // Example: item_position 3 with action_show_menu true while the player is on index
                // 3 opens the menu with the denoise section; any other index hides it.
                presenter.viewState.showTrackOptions(
                    path = item.path,
                    position = position,
                    showDenoiseSection = position == presenter.exoPlayer.currentMediaItemIndex
                )
            } else {
                presenter.viewState.openMediaPlayer(position)
            }
        }.also { adapter ->
            binding.rvPlayList.run {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context)
            }
        }
        fragmentListener {
            parentRequestKey("request_key_display_next_track")
            childRequestKey("request_key_remove_track_from_queue")
            setOnResultListener(FragmentResultHandler(presenter))
        }
        binding.ivClose.setOnClickListener {
            // Closing first notifies listeners of the orientation-update key, then pops the parent
            // manager's top back-stack entry.
            sendFragmentResult("request_key_update_orientation")
            parentFragmentManager.popBackStack()
        }
    }
}
