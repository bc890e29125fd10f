package app.filebrowser

import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.flow.MutableStateFlow

class FileListHolder {
    val files: MutableList<FileItem> = mutableListOf()
    val selectedPaths: MutableStateFlow<List<String>> = MutableStateFlow(mutableListOf())
    /** Paths deleted while they may be queued in the player, which drops them from its playlist. */
    val removedFilePaths: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * The same list instance is refilled, so holders of it see the new items, and an empty input
     * leaves it empty.
     */
    fun replaceFiles(files: List<FileItem>) {
        this.files.clear()
        this.files.addAll(files)
    }

    // The names the video and audio tabs write for replaceFiles.
    fun setVideos(files: List<FileItem>) = replaceFiles(files)
    fun saveAudios(files: List<FileItem>) = replaceFiles(files)
}
