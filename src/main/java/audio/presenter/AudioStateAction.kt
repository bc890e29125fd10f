/*
 * A zero-argument action that selects the stored list position on the presenter when invoked.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter

class AudioStateAction(
    private val presenter: AudioPresenter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        presenter.selectItem(position)
    }
}
