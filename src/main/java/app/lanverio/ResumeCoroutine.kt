/*
 * A suspending function object that updates the subscription status for a key and waits until that
 * update finishes.
 */
package app.lanverio

import com.example.savefromNew.main.MainPresenter
import kotlinx.coroutines.flow.collect

class ResumeCoroutine(private val presenter: MainPresenter) : suspend (String) -> Unit {

    override suspend fun invoke(key: String) {
        // collect() with no action runs the flow only for its effects and suspends until it
        // completes.
        presenter.saveSubscriptionStatusUseCase.updateStatus(key).collect()
    }
}
