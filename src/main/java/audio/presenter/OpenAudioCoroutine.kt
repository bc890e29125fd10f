/*
 * A flow builder body that saves the presenter's current audios to its repository, then emits one
 * Unit so downstream steps run only after the save.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter
import kotlinx.coroutines.flow.FlowCollector

class OpenAudioCoroutine(
    private val presenter: AudioPresenter
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        presenter.repository.saveAudios(presenter.audios)
        collector.emit(Unit)
    }
}
