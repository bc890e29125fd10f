/*
 * Caches each KClass's Java name in a concurrent map, so repeat lookups reuse the stored string.
 */
package app.typecache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

internal object TypeNameCache {
    private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

    internal fun KClass<*>.typeName(): String {
        return cache.getOrPut(this) { java.name }
    }
}
