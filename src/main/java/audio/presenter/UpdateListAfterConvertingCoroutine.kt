/*
 * A coroutine body that reloads the audio list one second after it starts.
 */
package audio.presenter

import com.example.savefromNew.files.audio.AudioPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UpdateListAfterConvertingCoroutine(
    private val presenter: AudioPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so if the scope is cancelled during the wait, loadAudios(false,
        // 0) never runs.
        delay(1000L)
        presenter.loadAudios(false, 0)
    }
}
