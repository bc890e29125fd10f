package download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.bridge.DownloadsManager.DownloadStatus
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter

/**
 * A row of the `downloads` table, read and written by [DownloadDaoImpl] (fields are reached from
 * Java directly). The id stays outside the constructor: copy() keeps 0 and callers set it after.
 */
@Entity(tableName = "downloads")
data class DownloadEntity(
    @JvmField @ColumnInfo(name = "status") val status: DownloadStatus,
    @JvmField @ColumnInfo(name = "downloaded_size") val downloadedSize: Long,
    @JvmField @ColumnInfo(name = "total_size") val totalSize: Long,
    @JvmField @ColumnInfo(name = "remaining_time") val remainingTime: Long,
    @JvmField @ColumnInfo(name = "url") val url: String,
    @JvmField @ColumnInfo(name = "additional_url") val additionalUrl: String,
    @JvmField @ColumnInfo(name = "domain") val domain: String,
    @JvmField @ColumnInfo(name = "name") val name: String,
    @JvmField @ColumnInfo(name = "extension") val extension: String,
    @JvmField @ColumnInfo(name = "action_after") val actionAfter: ActionAfter,
    @JvmField @ColumnInfo(name = "file_path") val filePath: String = "",
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
