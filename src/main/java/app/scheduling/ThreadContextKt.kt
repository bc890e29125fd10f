/*
 * Installs and later undoes the thread-local values of a coroutine context's
 * ThreadContextElements. updateThreadContext counts the elements, or reuses a count passed in as
 * oldState, and installs each value. It returns what restoreThreadContext needs, together with the
 * same context: the NO_THREAD_ELEMENTS marker, the single element's old value, or a
 * ThreadContextState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // Restores in the reverse of the order in which the elements were installed.
        var i = oldState.elements.size - 1
        if (i >= 0) {
            while (true) {
                val index = i--
                oldState.elements[index]!!.restoreThreadContext(
                    context,
                    oldState.values[index]
                )
                if (i < 0) break
            }
        }
    } else {
        // With exactly one element, the state is that element's old value, so the element is found
        // again as the first ThreadContextElement in the context.
        @Suppress("UNCHECKED_CAST")
        val element = context.fold<ThreadContextElement<Any>?>(
            null
        ) { prev, contextElement ->
            if (prev == null) contextElement as? ThreadContextElement<Any> else prev
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

// Folds to 0 without elements, to the element itself when there is one, otherwise to their count
fun countThreadElements(context: CoroutineContext): Any =
    context.fold<Any?>(0) { acc, element ->
        if (element is ThreadContextElement<*>) {
            val size = acc as? Int ?: 1
            // For a context A, T1, T2 where only T1 and T2 are thread elements, A keeps 0 and T1
            // replaces it with itself. T2 then reads the non-Int T1 as 1 and gives 2.
            if (size == 0) element else size + 1
        } else {
            acc
        }
    }!!

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS", "UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState serves as the count or element, so the context is not folded again.
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int ->
            context.fold(
                ThreadContextState(
                    context,
                    countOrElement
                )
            ) { state: ThreadContextState, element: CoroutineContext.Element ->
                if (element is ThreadContextElement<*>) {
                    val threadElement = element as ThreadContextElement<Any?>
                    val oldValue = threadElement.updateThreadContext(state.context)
                    state.values[state.count] = oldValue
                    state.elements[state.count] = threadElement
                    state.count++
                }
                state
            }
        else -> (countOrElement as ThreadContextElement<Any>).updateThreadContext(context)
    }
}
