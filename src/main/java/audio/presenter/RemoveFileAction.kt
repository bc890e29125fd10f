/*
 * Holds one position and, when invoked, passes it to presenter.selectItem.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter

class RemoveFileAction(
    private val presenter: AudioPresenter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        presenter.selectItem(position)
    }
}
