/*
 * Declares the Room database at schema version 1 with one entity table, exposing its DownloadDao.
 */
package com.example.savefromNew.common.db

import androidx.room.RoomDatabase
import download.db.DownloadDao
import download.db.DownloadEntity as MediaFileItem

@androidx.room.Database(
    entities = [
        MediaFileItem::class,
    ], version = 1
)
abstract class Database : RoomDatabase() {
    abstract val dao : DownloadDao
}
