/*
 * Queries MediaStore for all external videos and emits them as FileItem entries. The list is
 * sorted in memory with one comparator per SortOrder, and the query runs again each time the
 * observed sort order changes.
 */
package app.files.video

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

class GetVideoUseCase (
    private val context: Context,
    private val getSortTypeUseCase: SortingPreferences,
) {
    operator fun invoke() = build()

    /**
     * No dispatcher is set here, so the MediaStore query runs in whichever context collects the
     * flow.
     */
    fun build(): Flow<List<FileItem>> {
        return getSortTypeUseCase
            .observeSortingType()
            .flatMapLatest { sortType ->
                flow {
                    emit(queryVideos(sortType))
                }
            }
    }

    private fun queryVideos(sortType: SortOrder): List<FileItem> {
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
        )

        // The selection, its arguments and the sort order are all null, so every row is returned
        // unsorted and ordering happens after the cursor is read. A null cursor becomes an empty
        // list.
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            null
        )

        // use closes the cursor even if reading a row throws.
        val videos = cursor?.use { cursor ->
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

            cursor.toList {
                val path = getString(pathColumn)
                FileItem(
                    name = getString(nameColumn) ?: "",
                    path = path,
                    extension = path.split(".").lastOrNull() ?: "",
                    // MediaStore stores the modification date in seconds
                    date = getLong(dateColumn) * 1000L,
                    size = getLong(sizeColumn),
                    duration = getLong(durationColumn)
                )
            }
        } ?: emptyList()

        // As a when expression with no else branch, it must cover every SortOrder value, so a new
        // value needs a branch here.
        return when (sortType) {
            SortOrder.NAME -> videos.sortedWith(NameAscComparator())
            SortOrder.DATE -> videos.sortedWith(DateAscComparator())
            SortOrder.SIZE -> videos.sortedWith(SizeAscComparator())
            SortOrder.NAME_DESC -> videos.sortedWith(NameDescComparator())
            SortOrder.DATE_DESC -> videos.sortedWith(DateDescComparator())
            SortOrder.SIZE_DESC -> videos.sortedWith(SizeDescComparator())
        }
    }
}
