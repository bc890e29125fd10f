/*
 * No-op callback, passed to awaitClose as its block on channel close.
 */
package app.events

object UnitSupplier : (() -> Unit) {
    override fun invoke() {
    }
}
