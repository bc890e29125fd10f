/*
 * Reports the field's full text to an optional callback each time the context-menu paste action is
 * handled.
 */
package com.example.savefromNew.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

internal class MonitoringEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var pasteListener: ((text: String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The default paste runs first, so the callback receives text that already contains the
        // pasted content.
        val result = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            pasteListener?.invoke(text?.toString().orEmpty())
        }
        return result
    }

    fun setPasteListener(listener: (text: String) -> Unit) {
        pasteListener = listener
    }
}
