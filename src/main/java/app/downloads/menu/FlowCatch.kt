@file:JvmName("FlowCatch")

package app.downloads.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** Flow.catch for the Java click holders (`catch` is a Java keyword). */
fun <T> catchOf(flow: Flow<T>, action: suspend (FlowCollector<T>, Throwable) -> Unit): Flow<T> = flow.catch(action)
