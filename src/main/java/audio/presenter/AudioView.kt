package audio.presenter

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * One interface for the audio tab: the command names of FilesViewState (its view state), which
 * AudioPresenter calls and AudioFragment implements.
 */
interface AudioView : MvpView {

    /** The item menu (rename and the like) for one file. */
    @OneExecution
    fun showBottomDialog(name: String, path: String, extension: String, position: Int)

    /** Replaces the list; [isSelected] true keeps the scroll position. */
    @OneExecution
    fun updateAdapterItems(items: List<Any>, position: Int, isSelected: Boolean)

    @AddToEndSingle
    fun showEmptyDescription(visible: Boolean)

    /** Toolbar in or out of selection mode. */
    @OneExecution
    fun setToolbarMenu(isFileSelected: Boolean, isAllSelected: Boolean, isSelected: Boolean, selectedItemsCount: Int)

    @OneExecution
    fun openPlayer(position: Int, name: String)

    @OneExecution
    fun showDeleteDialog(title: String, paths: List<String>)

    @OneExecution
    fun updateAdapterItem(item: Any, position: Int, isSelected: Boolean)

    @OneExecution
    fun showSharingDialog(paths: List<String>)

    @AddToEndSingle
    fun setLinearLayout()

    @AddToEndSingle
    fun setGridLayout()
}
