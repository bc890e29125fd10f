/*
 * Handles the download button by taking one of three paths: warning about cellular data,
 * downloading the single content through the presenter, or queueing a batch in DownloadsService
 * and closing the dialog.
 */
package app.quality.ui

import android.content.Intent
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.common.service.downloads.DownloadsService

class DownloadClickAction(
    private val presenter: QualityPresenter,
    private val useCellularData: Boolean
) {
    fun invoke() {
        if (useCellularData) presenter.viewState.showWifiAdvice()
        else if (presenter.downloadContents.size == 1) presenter.downloadSelected()
        else {
            // Items with no variants are dropped, and each remaining item contributes only its
            // first variant.
            val downloads = presenter.downloadContents.mapNotNull { item ->
                val variant = item.variants.firstOrNull() ?: return@mapNotNull null
                QualityPresenter.Download(item.title, item.domain, variant.extension, 
                    variant.firstUrl, variant.secondUrl, variant.actionAfter)
            }
            
            presenter.context.startService(Intent(presenter.context, DownloadsService::class.java)
                .putExtra("extra_command", "command_add")
                .putParcelableArrayListExtra("extra_download", ArrayList(downloads)))
            
            // The batch is tracked once, as the first item's first variant relabelled with quality
            // "playlist".
            presenter.downloadContents.first()
                .let { it.variants.firstOrNull()?.let { v -> presenter.trackDownloadClick(v.copy(quality = "playlist"), it.domain) } }
            presenter.viewState.closeDialog()
        }
    }
}
