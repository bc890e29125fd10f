/*
 * A shared action that does nothing, for places that require a callback.
 */
package audio.presenter

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
