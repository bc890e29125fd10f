/*
 * Routes fragment results for the files screen to the presenter as a (String, Bundle) -> Unit
 * function. Each known request key triggers one view or presenter action, and unknown keys are
 * ignored.
 */
package app.filebrowser

import android.os.Bundle
import com.example.savefromNew.files.FilesPresenter

class FilesResultReference(
    private val presenter: FilesPresenter
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_files_open_all_files" -> {
                presenter.viewState.selectTab(0)
            }
            "request_key_files_banner_visibility" -> {
                val isBannerVisible = result.getBoolean("result_key_banner_is_visible")
                // The banner flag read above is false when the bundle lacks the key. It is applied
                // only while the presenter reports no subscription.
                if (!presenter.isSubscribed) {
                    presenter.viewState.setBannerVisible(isBannerVisible)
                }
            }
            "request_key_files_bottom_navigation_changed" -> {
                presenter.viewState.closeSearch()
            }
            "request_key_files_sort" -> {
                presenter.setIconForSortMenu()
            }
            else -> Unit
        }
    }
}
