package app.updateurl

import com.example.savefromNew.common.db.Database

/**
 * Keeps the given Database as a read-only property.
 */
class DatabaseHolder(
    database: Database,
) {
    val database: Database = database

    /**
     * How many downloads are not yet finished or failed, on every change of the table.
     */
    fun subscribeRunningDownloads() = RunningDownloadsCountFlow(database.dao.observeAll())
}
