/*
 * Turns content changes under a URI, including its descendants, into a cold flow of Unit signals.
 * Each collection registers its own ContentObserver, whose callbacks arrive on the main thread.
 * The observer is unregistered when the collector cancels. Signals carry no detail about what
 * changed.
 */
package app.files.mediaobserver

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ObserveMediaDataUseCase(
    private val context: Context
) {

    fun build(uri: Uri): Flow<Unit> = callbackFlow {

        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // trySend does not suspend, so if the channel buffer is full this signal is
                // dropped.
                trySend(Unit)
            }
        }

        context.contentResolver.registerContentObserver(uri, true, observer)

        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }

    /** Callers use this name. */
    fun observe(uri: Uri): Flow<Unit> = build(uri)
}
