/*
 * Wraps a scan-and-sort in a cold Flow, so each collection runs LoadSortedDocuments afresh and
 * emits one sorted list.
 */
package app.documents

import app.sort.SortOrder
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BuildDocumentsFlow(
    private val sortType: SortOrder,
    private val scanner: DocumentScanner
) {

    operator fun invoke(): Flow<List<FileItem>> = flow {
        LoadSortedDocuments(scanner, sortType)(this)
    }
}
