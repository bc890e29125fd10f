/*
 * Action that moves the presenter's player 15 seconds (15000 ms) ahead of its current position.
 */
package app.player.control

import com.example.savefromNew.player.MediaPlayerPresenter

internal class SeekForwardAction(
    private val receiver: MediaPlayerPresenter
) : () -> Unit {

    override fun invoke() {
        (receiver as MediaPlayerPresenter).apply {
            // For example, a position of 42000 ms seeks to 57000 ms, and no bound is applied here.
            exoPlayer.seekTo(exoPlayer.currentPosition + 15000L)
        }
    }
}
