/*
 * Builds the items a selection change needs and emits them, as linear or grid items according to
 * presenter.layoutType. When selectAll or addOnly is set, every file is mapped. Otherwise only the
 * first file whose path equals file is wrapped in a one-item list, or null is emitted when no file
 * matches.
 */
package app.files.browser

import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import kotlinx.coroutines.flow.FlowCollector
import layout.pref.LayoutType

// Emits null when a single item is requested and no file matches the path.
internal suspend fun FlowCollector<List<Any>?>.updateSelectedCoroutine(presenter: AllFilesPresenter, selectAll: Boolean, addOnly: Boolean, file: String, position: Int) {
    val newSelectedList: List<Any>? = when(presenter.layoutType) {
        LayoutType.LINEAR -> {
            if(selectAll || addOnly) {
                presenter.files.map { it: FileItem ->
                    if(!addOnly) presenter.selectedPositions.add(presenter.files.indexOf(it))
                    // && binds tighter than ||, so selectAll alone selects an item; otherwise the
                    // path must match and position must be in selectedPositions. Example:
                    // selectAll false, file matches, position 3 present, so that item is selected
                    // and the rest are not.
                    val isSelected = it.path == file && position in presenter.selectedPositions || selectAll
                    presenter.toLinearItem(it, isSelected)
                }
            } else {
                presenter.files.firstOrNull { it: FileItem -> it.path == file }?.let {
                    val isSelected = AllFilesPresenter.isItemSelected(file, presenter, position, selectAll, it.path)
                    listOf(presenter.toLinearItem(it, isSelected))
                }
            }
        }
        else -> {
            // Same steps as the linear branch, producing grid items instead.
            if(selectAll || addOnly) {
                presenter.files.map { it: FileItem ->
                    if(!addOnly) presenter.selectedPositions.add(presenter.files.indexOf(it))
                    val isSelected = it.path == file && position in presenter.selectedPositions || selectAll
                    presenter.toGridItem(it, isSelected)
                }
            } else {
                presenter.files.firstOrNull { it: FileItem -> it.path == file }?.let {
                    val isSelected = AllFilesPresenter.isItemSelected(file, presenter, position, selectAll, it.path)
                    listOf(presenter.toGridItem(it, isSelected))
                }
            }
        }
    }
    emit(newSelectedList)
}
