package app.events

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class FetchInvoiceIdContinuation(private val useCase: InvoiceIdByEmailFromDbUseCase, private val email: String) :
    suspend (ProducerScope<String>) -> Unit {
    // Looks up the user document by e-mail and keeps the channel open until it is closed.
    override suspend fun invoke(scope: ProducerScope<String>) {
        // Only the first matching document counts; no match or no invoiceId field yields an empty
        // string.
        useCase.firestore.collection("users").whereEqualTo("email", email).get()
            .addOnSuccessListener { snapshot ->
                scope.trySend(snapshot.documents.firstOrNull()?.getString("invoiceId").orEmpty())
                // Closing after the single send completes the flow with exactly one value.
                scope.close()
            }
            .addOnFailureListener { exception -> scope.close(exception) }
        // Suspends until a listener closes the channel; otherwise the block would return first.
        scope.awaitClose(UnitSupplier)
    }
}
