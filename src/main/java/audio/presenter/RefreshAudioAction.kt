/*
 * A callback that recomputes the presenter's selection state each time it is invoked.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter

class RefreshAudioAction(
    private val presenter: AudioPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.updateSelectionState()
    }
}
