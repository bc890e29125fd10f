/*
 * Wraps one untyped payload, chosen by the constructor, together with an integer kind. Its
 * unrelated operations each cast the payload to the type they need. Depending on the constructor,
 * the payload is a preferences store, a download database wrapper, a connection pool, a settings
 * file, a string list or any given value. A call works only when the payload has the type that
 * method casts to, and otherwise throws ClassCastException. readCachedSettings is the exception:
 * it logs and returns null instead. The segment-index methods describe one segment, numbered zero,
 * whose URL is the payload itself.
 */
@file:Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")

package app.settings

import android.os.Bundle
import android.util.Log
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper
import com.tonyodev.fetch2.Download
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import androidx.datastore.core.DataStore
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import androidx.datastore.preferences.core.Preferences

open class TaggedWrapper : DashSegmentIndex, AnalyticsEventLogger {

    val payload: Any?

    var kind: Int

    constructor(dataStore: DataStore<Preferences>) {
        this.payload = dataStore
        this.kind = 0
    }

    constructor(database: FetchDatabaseManagerWrapper) {
        this.payload = database
        this.kind = 5
    }

    constructor(connectionPool: RealConnectionPool) {
        this.payload = connectionPool
        this.kind = 7
    }

    constructor(fileStore: FileStore) {
        // Keeps the File that the store returns for the settings JSON name, which
        // readCachedSettings opens later.
        this.payload = fileStore.getCommonFile("com.crashlytics.settings.json")
        this.kind = 4
    }

    /**
     * Builds a pool from the given limits and passes it to the pool constructor, so kind becomes
     * 7.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) : this(
        RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit)
    )

    /**
     * Kind 7 holds a connection pool with 5 idle connections kept for 5 minutes,
     * any other kind holds an empty list of string parts.
     */
    constructor(kind: Int) {
        when (kind) {
            7 -> {
                payload = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
            }
            else -> {
                // For kind 6, toString prints this list: after addValue(1) and addPair("a", 2) it
                // reads [1, a=2].
                payload = ArrayList<Any>()
            }
        }
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.payload = payload
        this.kind = kind
    }

    /**
     * Every segment number gives the same payload cast to RangedUri, and a null payload stays
     * null.
     */
    override fun getSegmentUrl(value: Long): RangedUri? {
        return payload as RangedUri?
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    override fun logEvent(name: String?, bundle: Bundle?) {
        (payload as AnalyticsConnector).logEvent("clx", name, bundle)
    }

    /**
     * Appends value.toString(), so null is stored as the text null. Returning this lets calls
     * chain.
     */
    fun addValue(value: Any?): TaggedWrapper {
        (payload as ArrayList<Any>).add(value.toString())
        return this
    }

    fun addPair(key: String?, value: Any?): TaggedWrapper {
        (payload as ArrayList<Any>).add("$key=$value")
        return this
    }

    /**
     * Replaces the download with the same id in the list loaded for [id].
     */
    fun updateDownload(id: Int, download: Download): List<Download> {
        // The group's result must be an ArrayList at runtime, because it is cast and then edited
        // in place.
        val cursor = (payload as FetchDatabaseManagerWrapper).getByGroup(id) as ArrayList<Download>

        // When no download has that id, indexOfFirst gives -1 and takeIf turns it into null, so
        // the list comes back unchanged.
        cursor.indexOfFirst { it.id == download.id }
            .takeIf { it != -1 }
            ?.let {
                cursor[it] = download
            }

        return cursor
    }

    override fun getTimeUs(value: Long): Long {
        return 0
    }

    override fun getDurationUs(first: Long, second: Long): Long {
        return second
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun getSegmentNum(first: Long, second: Long): Long {
        return 0
    }

    override fun getNextSegmentAvailableTimeUs(first: Long, second: Long): Long {
        return -9223372036854775807L
    }

    override fun getSegmentCount(value: Long): Long {
        return 1
    }

    override fun getAvailableSegmentCount(first: Long, second: Long): Long {
        return 1
    }

    override fun getFirstAvailableSegmentNum(first: Long, second: Long): Long {
        return 0
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var settings: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        // A payload that is not a File, or malformed JSON, ends up in the catch, so the method
        // logs and returns null.
        try {
            val file = payload as File
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                settings = JSONObject(CommonUtils.streamToString(fileInputStream))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (exception: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception)
        } finally {
            // Runs on every path. The stream is still null when the file was missing or the cast
            // failed.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
        return settings
    }

    override fun toString(): String {
        // Only kind 6 prints the list payload; every other kind uses the default Object text.
        return when (kind) {
            6 -> (payload as ArrayList<*>).toString()
            else -> super.toString()
        }
    }
}
