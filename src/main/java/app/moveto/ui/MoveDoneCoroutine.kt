/*
 * Ends a move by sending the files-moved result, then dismissing the view.
 */
package app.moveto.ui

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter

fun moveDone(presenter: FileMoveToPresenter) {
    presenter.viewState.apply {
        notifyFilesMoved()
        close()
    }
}
