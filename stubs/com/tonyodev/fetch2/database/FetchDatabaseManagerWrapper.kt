// Stand-in for Fetch2's database layer (Fetch2 is not served): DownloadDatabase's migrations and the
// database managers. The stand-in keeps no database; FetchImpl holds its downloads in memory.
package com.tonyodev.fetch2.database

import android.content.Context
import androidx.room.migration.Migration
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.fetch.LiveSettings
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.FetchLogger

abstract class DownloadDatabase {
    companion object {
        fun getMigrations(): Array<Migration> = emptyArray()
    }
}

class FetchDatabaseManagerImpl(
    val context: Context, val namespace: String, val logger: FetchLogger, val migrations: Array<Migration>,
    val liveSettings: LiveSettings, val fileExistChecksEnabled: Boolean, val defaultStorageResolver: DefaultStorageResolver
)

class FetchDatabaseManagerWrapper(val fetchDatabaseManager: FetchDatabaseManagerImpl) {
    fun getByGroup(group: Int): List<Download> = ArrayList()
}
