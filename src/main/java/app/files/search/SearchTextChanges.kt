/*
 * Turns an EditText's edits into a channel-backed stream. Before each change the fragment is
 * marked loading and not empty, and once the text changes the new text is sent.
 */
package app.files.search

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<CharSequence>.observe(editText: EditText, fragment: SearchFragment) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            fragment.setEmptyState(false)
            fragment.setLoading(true)
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            trySend(s)
        }

        override fun afterTextChanged(s: Editable) {}
    }
    editText.addTextChangedListener(watcher)
    // Suspends until the producer is closed or cancelled, then detaches the watcher.
    awaitClose { editText.removeTextChangedListener(watcher) }
}
