package pdf

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/** The PDF viewer screen, driven through its presenter's view state by PdfViewerActivity. */
interface PdfViewerView : MvpView {
    @OneExecution
    fun closeActivity()

    @AddToEndSingle
    fun setToolbarTitle(title: String?)

    @AddToEndSingle
    fun setFile(filePath: String)
}
