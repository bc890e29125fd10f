/*
 * Saves a subscription status through the presenter's use case, then emits the original status
 * string for every value that update flow yields.
 */
package app.subscription

import com.example.savefromNew.subscription.auth.SignInPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SignInStatusFetch(
    private val presenter: SignInPresenter
) {
    // Сохраняет статус подписки и передаёт его дальше
    fun fetch(status: String): Flow<String> {
        return presenter
            .saveSubscriptionStatusUseCase.updateStatus(status)
            .map {
                status
            }
    }
}
