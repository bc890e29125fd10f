// Stand-in for Fetch2's com.tonyodev.fetch2core.Func (Fetch2 is not served), under the name the
// app's copy of the Fetch API (app/download/fetch) gives it.
package app.download.core

fun interface Callback<R> {
    fun call(result: R)
}
