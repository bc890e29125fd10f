/*
 * Renders one DownloadViewObject into a reused download row. bind sets the texts first. The item's
 * status then picks a tint, a label and a foreground button through applyStatus, which also wipes
 * the earlier thumbnail. Only a finished download then loads its file as the thumbnail. Last, bind
 * rebinds the click listeners to the current item and shows at most one of two progress bars.
 */
package app.downloads.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.actions.ItemActionListener
import app.adapter.BaseViewHolder
import app.bridge.DownloadsManager.DownloadStatus
import app.clipboard.ActionClickListener
import app.view.helpers.isAudioFile
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import app.view.helpers.setBackgroundTint
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemDownloadBinding
import com.bumptech.glide.load.resource.bitmap.VideoDecoder

class DownloadViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override fun bind(item: Any) {
        // The cast throws if the adapter hands this holder anything other than a
        // DownloadViewObject.
        val downloadObject = item as DownloadViewObject
        binding.tvTitle.text = downloadObject.title
        binding.tvProgress.text = downloadObject.progress
        binding.tvTime.text = downloadObject.remainingTime
        binding.tvExtension.text = downloadObject.extension

        // This placeholder stays transparent when the extension is not a video, image or audio
        // type.
        var thumb = android.R.color.transparent
        // Every branch calls applyStatus, so a recycled row's old thumbnail is cleared whatever
        // the status.
        when (downloadObject.status) {
            DownloadStatus.PAUSED -> {
                applyStatus(
                    R.color.downloads_item_grey,
                    R.string.downloads_status_paused,
                    R.drawable.ic_downloads_item_play
                )
            }
            DownloadStatus.PENDING -> {
                applyStatus(
                    R.color.downloads_item_grey,
                    R.string.downloads_status_pending,
                    android.R.color.transparent
                )
            }
            DownloadStatus.ERROR -> {
                applyStatus(
                    R.color.downloads_item_red,
                    R.string.downloads_status_error,
                    R.drawable.ic_downloads_retry
                )
            }
            DownloadStatus.SUCCESS -> {
                applyStatus(
                    R.color.downloads_item_grey,
                    R.string.downloads_status_success,
                    android.R.color.transparent
                )
            }
            DownloadStatus.RUNNING -> {
                applyStatus(
                    R.color.downloads_item_green,
                    R.string.downloads_status_running,
                    R.drawable.ic_downloads_item_pause
                )
            }
            DownloadStatus.CONVERTING -> {
                applyStatus(
                    R.color.downloads_item_green,
                    R.string.downloads_status_converting,
                    android.R.color.transparent
                )
            }
            DownloadStatus.PREPARING -> {
                applyStatus(
                    R.color.downloads_item_green,
                    R.string.downloads_status_preparing,
                    android.R.color.transparent
                )
            }
        }

        // This must run after the when block, because applyStatus cancels Glide loads into
        // ivThumbBg and would wipe a load started earlier.
        if (downloadObject.status == DownloadStatus.SUCCESS) {
            if (isVideoFile(downloadObject.extension)) {
                thumb = R.drawable.ic_files_type_video
            } else if (isImageFile(downloadObject.extension)) {
                thumb = R.drawable.ic_files_type_image
            } else if (isAudioFile(downloadObject.extension)) {
                thumb = R.drawable.ic_files_type_audio
            }
            // TARGET_FRAME asks Glide for a video frame from inside the clip rather than its first
            // frame, and centerCrop fills the view.
            Glide.with(context)
                .load(downloadObject.filePath)
                .apply(RequestOptions().set(VideoDecoder.TARGET_FRAME, 6000000L).centerCrop())
                .placeholder(thumb)
                .into(binding.ivThumbBg)
        }

        // The listeners are reset on every bind so each holds the item shown now, not one from the
        // holder's earlier use.
        binding.rlThumb.setOnClickListener(ItemActionListener(downloadObject, this))
        binding.ivMenu.setOnClickListener(ActionClickListener(this, downloadObject, 1))
        binding.root.setOnClickListener(DownloadMenuListener(downloadObject, this))
        // Each status is in at most one list, so at most one bar shows, and SUCCESS and ERROR hide
        // both.
        updateProgress(binding.pbSecond, downloadObject, pendingStatuses)
        updateProgress(binding.pbMain, downloadObject, runningStatuses)
    }

    private fun updateProgress(
        linearProgress: ProgressBar,
        downloadObject: DownloadViewObject,
        statuses: List<DownloadStatus>
    ) {
        // Using INVISIBLE rather than GONE keeps the bar's space in the layout.
        if (statuses.contains(downloadObject.status)) {
            // Negative percents are clamped: -1 draws an empty bar, while 45 draws 45.
            linearProgress.progress =
                if (downloadObject.progressPercent < 0) 0 else downloadObject.progressPercent
            linearProgress.visibility = View.VISIBLE
        } else {
            linearProgress.visibility = View.INVISIBLE
        }
    }

    private fun applyStatus(
        @ColorRes colorRes: Int,
        @StringRes statusRes: Int,
        @DrawableRes buttonRes: Int
    ) {
        binding.root.setBackgroundTint(colorRes)
        binding.tvStatus.setText(statusRes)
        // Cancels any pending load into the thumbnail and blanks it, so no earlier item's image or
        // late result stays.
        Glide.with(context).clear(binding.ivThumbBg)
        binding.ivThumbBg.setImageResource(android.R.color.transparent)
        // A transparent resource here, passed for several statuses, shows no button.
        binding.ivThumbFg.setImageResource(buttonRes)
    }

    /**
     * Built from ItemInflater, which fails if the layout lacks a view.
     */
    private val binding: ItemDownloadBinding by BaseViewHolder.ViewBindingProperty(ItemInflater)

    internal companion object {
        private val pendingStatuses = listOf(
            DownloadStatus.PENDING,
            DownloadStatus.PREPARING,
            DownloadStatus.CONVERTING
        )

        // PAUSED stays here, so a paused download keeps showing its frozen progress on pbMain.
        private val runningStatuses = listOf(
            DownloadStatus.RUNNING,
            DownloadStatus.PAUSED
        )
    }
}
