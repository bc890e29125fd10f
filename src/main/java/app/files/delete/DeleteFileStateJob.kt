/*
 * Switches the presenter's view into its loading state.
 */
package app.files.delete

import com.example.savefromNew.files.delete.DeleteFilePresenter

class DeleteFileStateJob(
    private val presenter: DeleteFilePresenter
) {

    suspend fun run() = with(presenter.viewState) {
        setLoading(true)
    }
}
