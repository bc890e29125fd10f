/*
 * Routes fragment results to the playlist presenter by request key: a next-track result refreshes
 * the track name and list, and a removal result drops one queue item. Other keys are ignored.
 */
package app.playlist

import android.os.Bundle
import com.example.savefromNew.player.playlist.PlayListPresenter

class FragmentResultHandler(
    private val presenter: PlayListPresenter
) : (String, Bundle) -> Unit {
    override operator fun invoke(key: String, bundle: Bundle) {
        when (key) {
            "request_key_display_next_track" -> {
                presenter.showCurrentTrackName()
                presenter.loadAndDisplayPlayList()
            }

            "request_key_remove_track_from_queue" -> {
                val position = bundle.getInt("bundle_key_position")
                presenter.exoPlayer.removeMediaItem(position)
                presenter.showCurrentTrackName()
            }
        }
    }
}
