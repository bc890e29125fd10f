/*
 * Fragment result callback that reacts only to the orientation-update key. It pushes the
 * presenter's current orientation and system UI state to its view, and any other key is ignored.
 */
package app.player.control

import android.os.Bundle
import com.example.savefromNew.player.MediaPlayerPresenter

internal class FragmentResultAdapter(
    private val receiver: MediaPlayerPresenter
) : (String, Bundle) -> Unit {

    override fun invoke(p1: String, p2: Bundle) {
        val key = p1

        (receiver as MediaPlayerPresenter).apply {
            if (key == "request_key_update_orientation") {
                viewState.updateOrientation(isPortrait(), isAudioFile)
                // The bottom bar flag is true only when the screen is portrait and the player is
                // collapsed.
                viewState.updateSystemUi(isPortrait(), isPortrait() && collapsed)
            }
        }
    }
}
