/*
 * Searches a folder tree for media and PDF files whose names contain a query, ignoring case. For
 * each match it builds a FileItem with its size and modification time, plus a duration for audio
 * or video. collectFiles recurses into subfolders and merges their sets into one. findFiles starts
 * it at the external storage root and sorts the result by the given SortOrder.
 */
package search

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import app.filebrowser.FileUtils
import app.sort.SortOrder
import app.sorting.SortingPreferences
import android.os.Environment
import app.view.helpers.ViewHelpers
import com.example.savefromNew.files.FileItem
import java.io.File

class FileSearcher(
    val getSortTypeUseCase: SortingPreferences
) {

    // Метод для рекурсивного поиска файлов по запросу
    fun collectFiles(folder: File, query: String): Set<FileItem> {
        val result = HashSet<FileItem>()
        // A folder that cannot be listed yields an empty set.
        if (folder.listFiles() == null) return result
        // Перебираем все файлы и папки в текущей папке
        (folder.listFiles() ?: emptyArray()).forEach {
            // Если это папка, рекурсивно вызываем метод collectFiles для этой папки
            if (it.isDirectory) {
                // Directories are entered whatever their name. Only files are matched, and an
                // empty query matches every file.
                result.addAll(collectFiles(it, query))
            } else if (it.name.contains(query, ignoreCase = true)) {
                val extension = it.extension
                if ((ViewHelpers.isMediaFile(extension)) or (extension == "pdf")) {
                    var fileDuration = 0L
                    if (ViewHelpers.isVideoFile(it.extension) || ViewHelpers.isAudioFile(it.extension)) {
                        try {
                            // The retriever is released in finally even if setDataSource throws.
                            // Such a RuntimeException is caught below, and the duration stays 0.
                            fileDuration = MediaMetadataRetriever().let { retriever ->
                                try {
                                    retriever.setDataSource(it.path)
                                    // The duration string is parsed to a Long, for example "12345"
                                    // gives 12345. A missing or non-numeric value becomes 0.
                                    retriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_DURATION
                                    )?.toLongOrNull() ?: 0L
                                } finally {
                                    retriever.release()
                                }
                            }
                        } catch (e: RuntimeException) {
                            // Если метаданные недоступны, длительность остаётся равной 0
                        }
                    }

                    val fileUri = Uri.fromFile(it)
                    // This extension is parsed from the URI string rather than reused from
                    // extension above.
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
                    // Создаем объект FileItem с информацией о файле и добавляем его в результаты
                    result.add(
                        FileItem(
                            it.name, it.path, fileExtension,
                            it.lastModified(), it.length(), fileDuration
                        )
                    )
                }
            }
        }
        // The HashSet has no order until findFiles sorts it.
        return result
    }

    // External storage searched and sorted, as SearchFilesBuildCoroutine does
    fun findFiles(query: String, sortOrder: SortOrder): MutableList<FileItem> =
        FileUtils.sortFileItems(collectFiles(File(Environment.getExternalStorageDirectory().toString() + "/"), query).toList(), sortOrder).toMutableList()

}
