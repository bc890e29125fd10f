/*
 * Lists the direct children of a folder path as FileItem entries and re-emits a freshly sorted
 * list each time the observed sort order changes. Scanning and sorting run on the IO dispatcher.
 */
package app.files.all

import app.filebrowser.FileUtils
import app.sort.SortOrder
import app.sorting.SortingPreferences
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

class GetFilesUseCase(
    private val getSortTypeUseCase: SortingPreferences,
) {
    /**
     * flatMapLatest cancels any scan still running when a new sort type arrives, so only the list
     * for the latest order is emitted.
     */
    fun build(params: String): Flow<List<FileItem>> {
        return getSortTypeUseCase
            .observeSortingType()
            .flatMapLatest { sortType ->
                flow {
                    emit(scanFiles(params, sortType))
                }
            }
            .flowOn(Dispatchers.IO)
    }

    private fun scanFiles(path: String, sortType: SortOrder): List<FileItem> {
        val folder = File(path)
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // list rather than an error. Directories are tagged with the extension "folder" and every
        // entry gets duration 0.
        val files = folder.listFiles()?.map { file ->
            FileItem(
                name = file.name,
                path = file.path,
                extension = if (!file.isDirectory) file.extension else "folder",
                date = file.lastModified(),
                size = file.length(),
                duration = 0L
            )
        } ?: emptyList()

        return FileUtils.sortFileItems(files, sortType)
    }
}
