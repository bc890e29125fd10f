package search

import android.os.Environment
import app.filebrowser.FileUtils
import app.sort.SortOrder
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

class SearchFilesBuildCoroutine(
    private val query: String,
    private val searcher: FileSearcher
) {
    // Поток для выполнения поиска и сортировки результатов
    fun build(value: SortOrder): Flow<MutableList<FileItem>> = flow {
        // Если запрос не пуст, ищем файлы по запросу
        val fileList = if (query.isNotBlank()) {
            // The whole external storage tree is walked on the collecting coroutine; the returned
            // set is turned into a list for sorting.
            searcher.collectFiles(File(Environment.getExternalStorageDirectory().toString() + "/"), query).toList()
        } else listOf() // Если запрос пуст, возвращаем пустой список файлов
        // Сортируем полученный список файлов по заданному порядку (value)
        val tempList = FileUtils.sortFileItems(fileList, value)
        // Выполняем отправку результата (поиск завершен и сортировка произведена)
        emit(tempList.toMutableList())
    }
}
