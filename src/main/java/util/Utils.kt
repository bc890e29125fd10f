/*
 * Gathers standalone helpers used across the app: temp files for downloads, ranged server
 * requests, compact hash table primitives, continuation plumbing, null-tolerant comparison and
 * formatting, and small Android checks. The hash table helpers share one layout: createTable picks
 * the array type, tableGet and tableSet read and write buckets, and removeFromTable walks chains
 * packed into entries with maskCombine. The temp-file helpers share one naming scheme keyed by id
 * under fileTempDir, which deleteTempFilesForId relies on. Helpers that touch files catch
 * exceptions and return quietly or with a default. The file-level suppressions allow references to
 * otherwise invisible library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.util.Util
import com.google.common.base.Objects
import com.google.common.base.Predicate
import com.google.common.collect.Hashing
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.getFile
import com.tonyodev.fetch2core.getFileUri
import com.tonyodev.fetch2core.getLongDataFromFile
import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Returns "" for null and leaves every other string unchanged.
 */
fun nullToEmpty(s: String?): String {
    return s ?: ""
}

/**
 * Removes the entry matching [key] (and [value], if [values] is given) from a compact hash table
 * and returns its entry index, or -1 if nothing matched.
 */
fun removeFromTable(
    key: Any?,
    value: Any?,
    mask: Int,
    table: Any,
    entries: IntArray,
    keys: Array<Any?>,
    values: Array<Any?>?
): Int {
    // The low bits (hash and mask) pick the bucket, and the high bits are kept in each entry so
    // most mismatches are rejected before equals runs. For example, with mask 7 and hash 0x1234,
    // the bucket is 4 and the stored prefix is 0x1230.
    val hash = Hashing.smearedHash(key)
    val tableIndex = hash and mask
    // Buckets and chain links hold an entry index plus one, so 0 means empty or end of chain. That
    // is why next - 1 is used below.
    var next = tableGet(table, tableIndex)
    if (next == 0) {
        return -1
    }
    val hashPrefix = hash and mask.inv()
    var lastEntryIndex = -1
    while (true) {
        val entryIndex = next - 1
        val entry = entries[entryIndex]
        // An entry matches only if its prefix, its key and, when a values array is given, its
        // value all match.
        if ((entry and mask.inv()) == hashPrefix && Objects.equal(key, keys[entryIndex]) &&
            (values == null || Objects.equal(value, values[entryIndex]))
        ) {
            // Unlinks the match. If it heads the chain, the bucket points to its successor.
            // Otherwise the previous entry keeps its prefix and gets the successor in its low
            // bits. The arrays at the returned index are left for the caller to clear.
            val newNext = entry and mask
            if (lastEntryIndex == -1) {
                tableSet(table, tableIndex, newNext)
            } else {
                entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask)
            }
            return entryIndex
        }
        // Follows the chain to the next entry, whose link sits in this entry's low bits.
        next = entry and mask
        if (next == 0) {
            return -1
        }
        lastEntryIndex = entryIndex
    }
}

fun postOnMainThread(runnable: Runnable) {
    // A zero delay still queues the runnable on the main looper, so even when called from the main
    // thread it runs after the current message, not inline.
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * Only an existing meta file is written: it is truncated and then holds the value widened to an
 * 8-byte long. A missing file is not created, and errors are ignored.
 */
fun writeMetaValue(id: Int, value: Int, fileTempDir: String) {
    try {
        val filePath = getMetaFilePath(id, fileTempDir)
        val longValue = value.toLong()
        val file = getFile(filePath)
        if (file.exists()) {
            val randomAccessFile = RandomAccessFile(file, "rw")
            try {
                randomAccessFile.seek(0L)
                randomAccessFile.setLength(0L)
                randomAccessFile.writeLong(longValue)
            } catch (ex: Exception) {
            } catch (error: Throwable) {
                // For a non-Exception throwable, the file is closed before the throwable is
                // rethrown.
                try {
                    randomAccessFile.close()
                } catch (ex: Exception) {
                }
                throw error
            }
            randomAccessFile.close()
        }
    } catch (ex: Exception) {
    }
}

/**
 * Removes the elements after [to] that match [predicate], then all elements in [from] until [to].
 */
fun removeMatching(list: MutableList<Any?>, predicate: Predicate<Any?>, from: Int, to: Int) {
    // Both loops run backwards, so a removal never shifts an index that has yet to be visited.
    // With size 6, from 1 and to 3, indexes 5 and 4 are tested and then 2 and 1 are removed. The
    // element at index to is neither tested nor removed.
    var index = list.size
    var end = to
    while (--index > to) {
        if (predicate.apply(list[index])) {
            list.removeAt(index)
        }
    }
    while (--end >= from) {
        list.removeAt(end)
    }
}

fun tableGet(table: Any, index: Int): Int {
    if (table is ByteArray) {
        // Masking reads the stored bits as unsigned, so a byte that holds -56 returns 200. Short
        // tables reach up to 65535 the same way.
        return table[index].toInt() and 0xff
    }
    if (table is ShortArray) {
        return table[index].toInt() and 0xffff
    }
    // Any table that is not a byte or short array is treated as an IntArray. Any other type throws
    // ClassCastException.
    return (table as IntArray)[index]
}

fun tableSet(table: Any, index: Int, entry: Int) {
    if (table is ByteArray) {
        // Narrowing keeps the low bits, and tableGet's unsigned read restores them, so 200
        // round-trips through a byte.
        table[index] = entry.toByte()
    } else if (table is ShortArray) {
        table[index] = entry.toShort()
    } else {
        (table as IntArray)[index] = entry
    }
}

/**
 * Maps each primitive class to its boxed class and void to Void. Every other class is returned as
 * given.
 */
fun wrapPrimitive(type: Class<*>): Class<*> {
    if (type == Int::class.javaPrimitiveType) {
        return Int::class.javaObjectType
    }
    if (type == Float::class.javaPrimitiveType) {
        return Float::class.javaObjectType
    }
    if (type == Byte::class.javaPrimitiveType) {
        return Byte::class.javaObjectType
    }
    if (type == Double::class.javaPrimitiveType) {
        return Double::class.javaObjectType
    }
    if (type == Long::class.javaPrimitiveType) {
        return Long::class.javaObjectType
    }
    if (type == Char::class.javaPrimitiveType) {
        return Char::class.javaObjectType
    }
    if (type == Boolean::class.javaPrimitiveType) {
        return Boolean::class.javaObjectType
    }
    if (type == Short::class.javaPrimitiveType) {
        return Short::class.javaObjectType
    }
    return if (type == Void.TYPE) Void::class.java else type
}

fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped.
    if (this !== exception) {
        kotlin.internal.IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

fun beginTraceSection(sectionName: String) {
    // Trace is only used on API 18 and above. On older devices both trace calls do nothing, which
    // keeps begin and end calls balanced.
    if (Util.SDK_INT >= 18) {
        Trace.beginSection(sectionName)
    }
}

fun checkElementNotNull(element: Any?, index: Int): Any {
    // The exception message names the offending index.
    if (element == null) {
        throw NullPointerException("at index $index")
    }
    return element
}

fun checkRoundingUnnecessary(condition: Boolean) {
    // Throws when a value checked under UNNECESSARY rounding turned out to need rounding.
    if (!condition) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}

fun Closeable?.closeFinally(cause: Throwable?) {
    if (this != null) {
        // With no pending cause, a close failure propagates. With a pending cause, the close
        // failure is attached to it as suppressed, so the original error is the one that surfaces.
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressedSafely(closeException)
            }
        }
    }
}

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // The same reference, including two nulls, compares equal. null sorts before any non-null
    // value, and other pairs use the first value's compareTo.
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

fun Function2<Any?, Continuation<Any?>, Any?>.createUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<*> {
    val continuation: Continuation<*>
    // A receiver that extends BaseContinuationImpl builds its own fresh continuation bound to
    // receiver and completion. Other function objects go through createCoroutineUnintercepted.
    // Neither path intercepts or starts the coroutine.
    if (this is BaseContinuationImpl) {
        continuation = create(receiver, completion)
    } else {
        val context = completion.context
        continuation = if (context === EmptyCoroutineContext) {
            (this as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        } else {
            (this as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        }
    }
    return continuation
}

/** Creates the lookup table of a compact hash table; the element type depends on the bucket count. */
fun createTable(buckets: Int): Any {
    // Only powers of two from 2 through 2^30 are accepted. For example, 100 throws, 128 gives a
    // ByteArray, 1024 gives a ShortArray and 131072 gives an IntArray.
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
        throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
    }
    if (buckets <= 256) {
        return ByteArray(buckets)
    }
    if (buckets <= 65536) {
        return ShortArray(buckets)
    }
    return IntArray(buckets)
}

fun deleteTempFilesForId(id: Int, fileTempDir: String) {
    try {
        val directory = File(fileTempDir)
        if (directory.exists()) {
            val files = directory.listFiles()
            if (files != null) {
                // Matching on the name without its last extension catches both data and meta
                // files. "7.2.data" becomes "7.2" and "7.meta.data" becomes "7.meta", both
                // starting with "7.", while "17.2.data" is skipped.
                val matchingFiles = files.filter { file -> file.nameWithoutExtension.startsWith("$id.") }
                for (file in matchingFiles) {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    } catch (ex: Exception) {
    }
}

fun endTraceSection() {
    if (Util.SDK_INT >= 18) {
        Trace.endSection()
    }
}

fun compareDoubles(a: Double, b: Double): Int {
    // Once <, > and == have all failed, at least one value is NaN. NaN sorts after every number,
    // so compareDoubles(1.0, NaN) is -1, and two NaNs compare equal.
    if (a < b) {
        return -1
    }
    if (a > b) {
        return 1
    }
    if (a == b) {
        return 0
    }
    if (!a.isNaN()) {
        return -1
    }
    if (!b.isNaN()) {
        return 1
    }
    return 0
}

fun getDataFilePath(id: Int, index: Int, fileTempDir: String): String {
    // For id 7 and index 2, this gives "$fileTempDir/7.2.data". The meta path below uses
    // "7.meta.data", sharing the same id prefix.
    return "$fileTempDir/$id.$index.data"
}

fun firstOrDefault(iterable: Iterable<Any?>, defaultValue: Any?): Any? {
    val iterator = iterable.iterator()
    // Only the first element is read. An empty iterable yields defaultValue.
    return if (iterator.hasNext()) iterator.next() else defaultValue
}

fun lastElement(iterable: Iterable<Any?>): Any? {
    // A List is read by index, and an empty list throws NoSuchElementException. Other iterables
    // are walked to the end, and an empty one fails on its first next().
    if (iterable is List<*>) {
        if (iterable.isEmpty()) {
            throw NoSuchElementException()
        }
        return iterable[iterable.size - 1]
    }
    val iterator = iterable.iterator()
    var element: Any?
    do {
        element = iterator.next()
    } while (iterator.hasNext())
    return element
}

fun getMetaFilePath(id: Int, fileTempDir: String): String {
    return "$fileTempDir/$id.meta.data"
}

fun getServerRequest(download: Download, requestMethod: String = "GET"): Downloader.ServerRequest {
    // Passing -1 for both bounds requests the whole file, with the header "bytes=0-".
    return getRangeServerRequest(download, -1L, -1L, requestMethod)
}

fun getRangeServerRequest(
    download: Download,
    rangeStart: Long = -1L,
    rangeEnd: Long = -1L,
    requestMethod: String = "GET",
    segment: Int = 1
): Downloader.ServerRequest {
    // -1 stands for an open bound. Start 100 and end 199 give "bytes=100-199", while start 100
    // with end -1 gives "bytes=100-".
    val start = if (rangeStart == -1L) 0L else rangeStart
    val end = if (rangeEnd == -1L) "" else rangeEnd.toString()
    // The Range header is added to a copy, so the download's own header map is left unchanged.
    val headers = download.headers.toMutableMap()
    headers["Range"] = "bytes=$start-$end"
    return Downloader.ServerRequest(
        download.id,
        download.url,
        headers,
        download.file,
        getFileUri(download.file),
        download.tag,
        download.identifier,
        requestMethod,
        download.extras,
        false,
        "",
        segment
    )
}

fun readDataFileValue(id: Int, index: Int, fileTempDir: String): Long {
    var value = 0L
    try {
        // A null read or any exception leaves the result at 0, so callers cannot tell a stored
        // zero from a missing file.
        val storedValue = getLongDataFromFile(getDataFilePath(id, index, fileTempDir))
        if (storedValue != null) {
            value = storedValue
        }
    } catch (ex: Exception) {
    }
    return value
}

fun findTitleView(toolbar: Toolbar, title: CharSequence?): TextView? {
    // Returns the first TextView child whose text equals title. TextUtils.equals treats two nulls
    // as equal, and null is returned if no child matches.
    for (i in 0 until toolbar.childCount) {
        val child = toolbar.getChildAt(i)
        if (child is TextView) {
            if (TextUtils.equals(child.text, title)) {
                return child
            }
        }
    }
    return null
}

/** Returns the intercepted continuation, creating and caching it on first use. */
fun Continuation<Any?>.interceptedContinuation(): Continuation<Any?> {
    var continuation: Continuation<Any?> = this
    val impl = this as? ContinuationImpl
    if (impl != null) {
        // The intercepted continuation is cached on the instance, so the interceptor is consulted
        // only once. Without an interceptor, the instance itself is cached. A continuation that is
        // not a ContinuationImpl is returned as is.
        var intercepted = impl.intercepted
        if (intercepted == null) {
            val interceptor = impl.context[ContinuationInterceptor]
            intercepted = if (interceptor == null) impl else interceptor.interceptContinuation(impl)
            impl.intercepted = intercepted
        }
        continuation = intercepted
    }
    return continuation
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The active network is checked first. If it is not connected, every network is scanned for
    // one that is.
    var connected = connectivityManager.activeNetworkInfo?.isConnected == true
    if (!connected) {
        connected = connectivityManager.allNetworkInfo?.any { it.isConnected }!!
    }
    return connected
}

fun isNullOrEmpty(s: String?): Boolean {
    return s == null || s.isEmpty()
}

/** Replaces each "%s" in [template] with the next argument; extra arguments are appended in brackets. */
fun lenientFormat(template: String?, vararg args: Any?): String {
    // A null template is treated as the text "null".
    val templateText = template.toString()
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    var i = 0
    for (argIndex in values.indices) {
        val arg = values[argIndex]
        // Each argument is turned into text once, up front, overwriting the args array in place.
        // An argument whose toString throws is logged and replaced by a class@identity-hash marker
        // naming the exception.
        val text: Any = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (ex: Exception) {
                val objectText = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectText", ex)
                "<" + objectText + " threw " + ex.javaClass.name + ">"
            }
        }
        values[argIndex] = text
    }
    // The capacity estimate allows about 16 characters per argument on top of the template.
    val builder = StringBuilder(values.size * 16 + templateText.length)
    var templateStart = 0
    // Placeholders are filled in order until arguments or placeholders run out.
    // lenientFormat("a=%s b=%s", 1) gives "a=1 b=%s", and lenientFormat("x", 1, 2) gives "x [1,
    // 2]".
    while (i < values.size) {
        val placeholderStart = templateText.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(templateText, templateStart, placeholderStart)
        builder.append(values[i])
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(templateText, templateStart, templateText.length)
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i])
        for (extraIndex in i + 1 until values.size) {
            builder.append(", ")
            builder.append(values[extraIndex])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun hashLong(value: Long): Int {
    // Folds the high 32 bits into the low 32. For example, 0x1_00000002 gives 3.
    return (value xor (value ushr 32)).toInt()
}

fun maskCombine(prefix: Int, suffix: Int, mask: Int): Int {
    // Keeps prefix's bits outside the mask and takes suffix's bits inside it. Prefix 0x1235,
    // suffix 3 and mask 7 give 0x1233.
    return (prefix and mask.inv()) or (suffix and mask)
}
