/*
 * Holds each updated thread element and its returned old value in parallel arrays, with count
 * marking the filled slots.
 */
package app.scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextState(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    @JvmField val values: Array<Any?> = arrayOfNulls(size)
    @JvmField val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)
    @JvmField var count = 0
}
