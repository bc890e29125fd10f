/*
 * Loads every image known to MediaStore's external collection and returns it as a list sorted by
 * the user's stored sort order. build() listens to the order from SortingPreferences and, for each
 * value it emits, runs buildImagesFlow. That flow queries the content resolver for path, display
 * name, modification time and size, maps each row to a FileItem, sorts the list, and emits it
 * once. The query runs inside the flow, so nothing touches the resolver until a collector
 * subscribes.
 */
package images.usecases

import android.content.Context
import android.provider.MediaStore
import app.view.helpers.toList
import app.filebrowser.DateAscComparator
import app.filebrowser.DateDescComparator
import app.filebrowser.NameAscComparator
import app.filebrowser.NameDescComparator
import app.filebrowser.SizeAscComparator
import app.filebrowser.SizeDescComparator
import app.sort.SortOrder
import app.sorting.SortingPreferences
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * UseCase: Строит и возвращает Flow со списком изображений
 */
class GetImagesUseCase(
    val context: Context,
    private val getSortTypeUseCase: SortingPreferences
) {
    /**
     * Each order emitted by the preferences starts a fresh MediaStore query. flatMapConcat lets
     * the inner flow, which emits once, finish before it takes the next order, so a changed
     * setting gives a requeried and resorted list rather than a resort of an old one.
     */
    fun build(): Flow<List<FileItem>> = sortTypeUseCase().flatMapConcat { buildImagesFlow(this, it) }

    /** The stored sort order, as the presenter reads it. */
    fun sortTypeUseCase(): Flow<SortOrder> = getSortTypeUseCase.build()

    companion object {
        /** One MediaStore query, sorted by [sortType]. */
        fun buildImagesFlow(useCase: GetImagesUseCase, sortType: SortOrder): Flow<List<FileItem>> = with(useCase) {
        flow {
            // A null cursor from the resolver becomes an empty list. use closes the cursor once
            // the rows are read, even if mapping a row throws.
            val images = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.SIZE
                ), null, null, null
            )?.use { cursor ->
                val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Column indexes are resolved once, before any row is read. getColumnIndexOrThrow
                // throws if a projected column is absent, so the query's projection and these
                // lookups must name the same columns.
                val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                cursor.toList {
                    val path = getString(pathIndex)
                    // A null display name becomes "". The extension is the text after the last
                    // dot, so "/pics/a.b.jpg" gives "jpg", and a path with no dot gives the whole
                    // path. The seconds value is scaled to milliseconds, so 60 becomes 60000.
                    FileItem(
                        name = getString(nameIndex) ?: "",
                        path = path,
                        extension = path.substringAfterLast("."),
                        // date_modified is stored in seconds
                        date = getLong(dateIndex) * 1000L,
                        size = getLong(sizeIndex)
                    )
                }
            } ?: emptyList()
            // The list is sorted with the comparator paired with each SortOrder value. The when
            // has no else branch, so a new SortOrder value must also be added here.
            val orderedImages = when (sortType) {
                SortOrder.NAME -> images.sortedWith(NameAscComparator())
                SortOrder.DATE -> images.sortedWith(DateAscComparator())
                SortOrder.SIZE -> images.sortedWith(SizeAscComparator())
                SortOrder.NAME_DESC -> images.sortedWith(NameDescComparator())
                SortOrder.DATE_DESC -> images.sortedWith(DateDescComparator())
                SortOrder.SIZE_DESC -> images.sortedWith(SizeDescComparator())
            }
            // Emits exactly once and then completes, which lets flatMapConcat move on to the next
            // sort order.
            emit(orderedImages)
        }
    }
    }
}
