package app.moveto.ui

import app.files.updateMediaStore
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Moves each selected path into the last folder of pathStack, or to file when the stack is empty.
 * A failed move shows an error and the loop goes on; one Unit is emitted after all paths.
 */
suspend fun FlowCollector<Unit>.confirmMove(
    presenter: FileMoveToPresenter,
    pathStack: ArrayDeque<String>,
    file: File
) {
    presenter.paths.map {
        val movableFile = File(it)
        // The first folder is stored as "" and stands for the storage root (file).
        val newFile = if (pathStack.isNotEmpty() && pathStack.last().isNotEmpty()) {
            File(pathStack.last(), movableFile.name)
        } else {
            File(file, movableFile.name)
        }
        try {
            if (movableFile.renameTo(newFile)) {
                updateMediaStore(newFile, presenter.context, movableFile.path)
            } else {
                withContext(Dispatchers.Main) { presenter.viewState.showMoveError() }
            }
        } catch (e: IOException) {
            presenter.viewState.showMoveError()
        }
    }
    emit(Unit)
}
