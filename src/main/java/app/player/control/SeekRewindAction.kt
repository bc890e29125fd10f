package app.player.control

import com.example.savefromNew.player.MediaPlayerPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SeekRewindAction(
    p: MediaPlayerPresenter
) : FunctionReferenceImpl(0, p, MediaPlayerPresenter::class.java, "seekRewind", "seekRewind()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as MediaPlayerPresenter).apply {
            // Passes the current position minus 15000 ms, e.g. 40000 becomes 25000.
            exoPlayer.E(exoPlayer.currentPosition - 15000L)
        }
    }
}
