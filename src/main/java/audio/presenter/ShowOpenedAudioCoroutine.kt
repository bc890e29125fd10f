/*
 * A suspending handler for a Unit emission that tells the view to open the player at the stored
 * position, with the item's name as the title.
 */
package audio.presenter

import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.audio.AudioPresenter

class ShowOpenedAudioCoroutine(
    private val presenter: AudioPresenter,
    private val position: Int,
    private val item: FileItem
) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        presenter.viewState.openPlayer(position, item.name)
    }
}
