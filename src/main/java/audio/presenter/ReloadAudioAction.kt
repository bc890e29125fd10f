/*
 * A callback that, like RefreshAudioAction, recomputes the presenter's selection state when
 * invoked.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter

class ReloadAudioAction(
    private val presenter: AudioPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.updateSelectionState()
    }
}
