package app.player.control

import android.os.Bundle
import com.example.savefromNew.player.MediaPlayerPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FragmentResultAdapter(
    p: MediaPlayerPresenter
) : FunctionReferenceImpl(2, p, MediaPlayerPresenter::class.java, "onFragmentResult", "onFragmentResult(Ljava/lang/String;Landroid/os/Bundle;)V", 0), (String, Bundle) -> Unit {

    override fun invoke(p1: String, p2: Bundle) {
        val key = p1

        (receiver as MediaPlayerPresenter).apply {
            // Only the orientation request key is acted on; results under any other key are
            // ignored.
            if (key == "request_key_update_orientation") {
                viewState.updateOrientation(isPortrait, isAudioFile)
                // The second flag is true only when portrait and collapsed are both true.
                viewState.setControlsVisibility(isPortrait, isPortrait && collapsed)
            }
        }
    }
}
