/*
 * Scans the whole external storage directory through DocumentScanner, orders the result by the
 * configured SortOrder and emits it once to the given collector. BuildDocumentsFlow calls it
 * inside its flow builder, so the blocking file walk runs in the coroutine that collects that
 * flow.
 */
package app.documents

import android.os.Environment
import app.filebrowser.DateAscComparator
import app.filebrowser.DateDescComparator
import app.filebrowser.NameAscComparator
import app.filebrowser.NameDescComparator
import app.filebrowser.SizeAscComparator
import app.filebrowser.SizeDescComparator
import app.sort.SortOrder
import com.example.savefromNew.files.FileItem
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class LoadSortedDocuments(
    private val scanner: DocumentScanner,
    private val sortType: SortOrder
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<FileItem>>
    ) {
        val list = scanner.scanDocuments(File(Environment.getExternalStorageDirectory().toString() + "/"))

        // The when covers every SortOrder constant, so adding a constant requires a new branch
        // here; each sortedWith returns a new list and leaves the scanned one unchanged.
        val sortedList =  when (sortType) {
            SortOrder.NAME -> list.sortedWith(NameAscComparator())
            SortOrder.DATE -> list.sortedWith(DateAscComparator())
            SortOrder.SIZE -> list.sortedWith(SizeAscComparator())
            SortOrder.NAME_DESC -> list.sortedWith(NameDescComparator())
            SortOrder.DATE_DESC -> list.sortedWith(DateDescComparator())
            SortOrder.SIZE_DESC -> list.sortedWith(SizeDescComparator())
        }

        collector.emit(sortedList)

    }
}
