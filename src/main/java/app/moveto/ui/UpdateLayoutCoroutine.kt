/*
 * Turns FileItems into view objects for the presenter's layout type and emits them as one pair
 * with a flag that is true for linear. LINEAR yields LinearFileItem and any other type yields
 * GridFileItem, both filled with the same fields.
 */
package app.moveto.ui

import app.filebrowser.FileUtils
import app.filemove.FileMoveToGridViewObject as GridFileItem
import app.filemove.FileMoveToLinearViewObject as LinearFileItem
import app.view.helpers.ViewHelpers
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import kotlinx.coroutines.flow.FlowCollector
import layout.pref.LayoutType

suspend fun FlowCollector<Pair<List<Any>, Boolean>>.updateLayout(
    presenter: FileMoveToPresenter,
    items: List<FileItem>
) {
    val pair = if (presenter.layoutType == LayoutType.LINEAR) {
        // File count, description and icon are computed per item here, so each entry costs a
        // countFiles call on its path.
        items.map {
            LinearFileItem(
                name = it.name,
                modifiedDate = it.date,
                path = it.path,
                extension = it.extension,
                size = it.size,
                filesCount = FileUtils.countFiles(it.path),
                description = FileUtils.describeFileItem(presenter.context, it),
                placeholder = FileUtils.iconForExtension(it.extension),
                isVideoOrImage = ViewHelpers.isVideoOrImage(it.extension)
            )
        } to true
    } else {
        items.map {
            GridFileItem(
                name = it.name,
                modifiedDate = it.date,
                path = it.path,
                extension = it.extension,
                size = it.size,
                filesCount = FileUtils.countFiles(it.path),
                description = FileUtils.describeFileItem(presenter.context, it),
                placeholder = FileUtils.iconForExtension(it.extension),
                isVideoOrImage = ViewHelpers.isVideoOrImage(it.extension)
            )
        } to false
    }

    // A single pair is emitted; its Boolean matches the useLinearLayout flag that showItems reads
    // from a pair's second value.
    emit(pair)
}
