/*
 * Emits the EditText's current text once into the collector.
 */
package app.files.search

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Editable>.snapshot(editText: EditText) {
    emit(editText.text)
}
