/*
 * Callback with two outcomes, reporting whether a request succeeded.
 */
package app.remote

interface RequestCallback {
    fun onSuccess()
    fun onFailure()
}
