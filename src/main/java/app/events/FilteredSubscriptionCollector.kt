package app.events

import kotlinx.coroutines.flow.FlowCollector

class FilteredSubscriptionCollector(private val collector: FlowCollector<UserDataRepository.Params>) :
    FlowCollector<UserDataRepository.Params> {
    // Only entries that have an e-mail but no invoice id yet are passed on.
    override suspend fun emit(value: UserDataRepository.Params) {
        // Skipped values emit nothing, so an upstream with no match completes without any
        // emission.
        if (value.email.isNotEmpty() && value.id.isEmpty()) {
            collector.emit(value)
        }
    }
}
