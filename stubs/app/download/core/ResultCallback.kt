// Stand-in for Fetch2's com.tonyodev.fetch2core.Func2 (a Func whose result may be null), under the
// name the app's copy of the Fetch API gives it.
package app.download.core

fun interface ResultCallback<R> {
    fun onResult(result: R?)
}
