package download.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.bridge.DownloadsManager.DownloadStatus
import kotlinx.coroutines.flow.Flow

/**
 * The `downloads` table; implemented by [DownloadDaoImpl].
 */
@Dao
interface DownloadDao {

    @Query("SELECT * FROM downloads")
    fun observeAll(): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM downloads WHERE _id=?")
    suspend fun getById(id: Long): DownloadEntity?

    @Insert
    suspend fun insertAll(list: List<DownloadEntity>)

    @Update
    suspend fun update(downloadEntity: DownloadEntity)

    @Query("UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?")
    suspend fun updateStatus(id: Long, status: DownloadStatus, downloadedSize: Long, totalSize: Long, remainingTime: Long)

    @Query("DELETE FROM downloads WHERE _id == ?")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM downloads WHERE status == 'SUCCESS' OR status == 'ERROR'")
    suspend fun clearAll()
}
