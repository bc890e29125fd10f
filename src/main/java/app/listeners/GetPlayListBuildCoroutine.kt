/*
 * Builds one playlist row per queued path, in queue order, and emits the whole list once. Name,
 * size and date are read fresh from disk. Duration is copied from the matching repository entry,
 * or 0 when no entry matches.
 */
package app.listeners

import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

suspend fun buildPlayList(
    scope: FlowCollector<List<FileItem>>,
    getPlayListUseCase: GetPlayListUseCase,
    list: List<String>
) {
    val lFiles = mutableListOf<FileItem>().apply {
        addAll(getPlayListUseCase.repository.files)
    }
    var time = 0L
    val lPlayList = list.map { path ->
        val _file =
            lFiles.find { it.path == path }

        // The reset runs per path, so a path that has no match gets 0 rather than the previous
        // path's duration.
        time = 0L
        if (_file != null) {
            time = _file.duration
        }


        // For a path that no longer exists on disk, java.io.File reports a lastModified of 0 and a
        // length of 0.
        val temp = File(path)

        FileItem(
            name = temp.name,
            path = temp.path,
            extension = temp.extension,
            date = temp.lastModified(),
            size = temp.length(),
            duration = time
        )
    }

    scope.emit(lPlayList)
}
