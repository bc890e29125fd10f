/*
 * Reads the device's audio entries from MediaStore into FileItem lists and sorts them by the order
 * stored in SortingPreferences. The no-argument build() follows the preference flow and uses
 * flatMapLatest to switch to a fresh query flow for each emitted order, cancelling the one it
 * replaces. Each query flow runs the content resolver query when collected, maps every row to a
 * FileItem and emits one sorted list.
 */
package app.audio

import android.content.Context
import android.provider.MediaStore
import app.filebrowser.DateAscComparator
import app.filebrowser.DateDescComparator
import app.filebrowser.NameAscComparator
import app.filebrowser.NameDescComparator
import app.filebrowser.SizeAscComparator
import app.filebrowser.SizeDescComparator
import app.sort.SortOrder
import app.sorting.SortingPreferences
import app.view.helpers.toList
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Фасад для получения списка аудио
 */
class GetAudioUseCase internal constructor(
    internal val context: Context,
    internal val getSortTypeUseCase: SortingPreferences
) {

    /**
     * Асинхронный поток получения аудио из MediaStore
     */
    fun build(): Flow<List<FileItem>> = getSortTypeUseCase.build().flatMapLatest { sortType -> build(sortType) }

    /** The sort order a caller names (AudioPresenter's GetAudioFlow). */
    val sortTypeUseCase get() = getSortTypeUseCase

    /**
     * The flow is cold, so the query runs again on every collection and emits exactly one list; a
     * null cursor gives an empty list rather than an error.
     */
    fun build(sortType: SortOrder): Flow<List<FileItem>> = run {
        flow {
            val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST
                ),
                null,
                null,
                null
            )
            // use closes the cursor once the rows are read, even if mapping throws;
            // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from the
            // result.
            val files: List<FileItem> = cursor?.use {
                val pathIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val nameIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val dateIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                val sizeIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val durationIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                // проверяет наличие колонки исполнителя
                it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                it.toList {
                    val path = getString(pathIndex)
                    // The extension is whatever follows the last dot, so "/music/song.mp3" gives
                    // "mp3".
                    val extension = path.split(".").lastOrNull().orEmpty()
                    // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to get milliseconds
                    // (1700000000 becomes 1700000000000); a null display name becomes an empty
                    // string.
                    FileItem(
                        getString(nameIndex).orEmpty(),
                        path,
                        extension,
                        getLong(dateIndex) * 1000,
                        getLong(sizeIndex),
                        getLong(durationIndex)
                    )
                }
            }.orEmpty()
            // Every SortOrder constant has its own branch, so no else is needed. Plain orders use
            // the ascending comparators and the _DESC orders use the descending ones.
            val result = when (sortType) {
                SortOrder.NAME -> files.sortedWith(NameAscComparator())
                SortOrder.DATE -> files.sortedWith(DateAscComparator())
                SortOrder.SIZE -> files.sortedWith(SizeAscComparator())
                SortOrder.NAME_DESC -> files.sortedWith(NameDescComparator())
                SortOrder.DATE_DESC -> files.sortedWith(DateDescComparator())
                SortOrder.SIZE_DESC -> files.sortedWith(SizeDescComparator())
            }
            emit(result)
        }
    }
}
