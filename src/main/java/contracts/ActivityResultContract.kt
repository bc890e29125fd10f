/*
 * Defines a typed request. createIntent builds the Intent to launch, and parseResult maps the
 * returned code and Intent to the output. getSynchronousResult may answer early and returns null
 * by default.
 */
package contracts

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    class SynchronousResult<T>(
        val value: T
    )

    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
