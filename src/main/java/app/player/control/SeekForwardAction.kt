package app.player.control

import com.example.savefromNew.player.MediaPlayerPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SeekForwardAction(
    p: MediaPlayerPresenter
) : FunctionReferenceImpl(0, p, MediaPlayerPresenter::class.java, "seekForward", "seekForward()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as MediaPlayerPresenter).apply {
            // Passes the current position plus 15000 ms, e.g. 40000 becomes 55000.
            exoPlayer.E(exoPlayer.currentPosition + 15000L)
        }
    }
}
