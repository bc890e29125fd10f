package app.listeners

import app.filebrowser.FileListHolder
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the file list whose entries supply durations when buildPlayList builds a playlist.
 */
class GetPlayListUseCase(val repository: FileListHolder) {
    /** The playlist rows for the player's queued paths, in queue order (one emission). */
    operator fun invoke(paths: List<String>): Flow<List<FileItem>> = flow { buildPlayList(this, this@GetPlayListUseCase, paths) }
}
