/*
 * Forwards each upstream value unless the predicate matches it against a value already emitted.
 */
package app.bridge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal inline fun <T> distinctByLambda(
    upstream: Flow<T>,
    crossinline predicate: (old: T, new: T) -> Boolean
): Flow<T> = flow {
    val data = mutableListOf<T>()
    upstream.collect { item ->
        val isItemAlreadyDownload = data.none { predicate(item, it) }
        if (isItemAlreadyDownload) {
            data += item
            emit(item)
        }
    }
}
