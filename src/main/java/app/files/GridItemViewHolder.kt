package app.files

import android.view.ViewGroup
import app.adapter.BaseViewHolder as DelegateViewHolder
import app.downloads.list.ItemClickListener
import app.listeners.ItemClickHandler
import app.view.helpers.isAudioFile
import app.view.helpers.isFolder
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import app.view.helpers.setBackgroundTint
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds one grid document row, showing its name, date and type icon, setting its click handlers,
 * and drawing it to match select mode and checked state. Its binding comes from a delegate built
 * on GridBindingInflater, and GridViewHolderFactory creates it for rows registered in
 * FileDelegates. bind casts the payload, so only DocumentGridViewObject items may reach this
 * holder.
 */
class GridItemViewHolder(parent: ViewGroup) : DelegateViewHolder<Any>(parent) {

    val binding: ItemGridLayoutFilesBinding by DelegateViewHolder.ViewBindingDelegate(GridBindingInflater)

    override fun bind(payload: Any) {
        payload as DocumentGridViewObject

        // TODO: Optimize this!!
        // This is in ViewHolder, so for each item this will be re-invoked
        // Extract it outside

        binding.tvName.text = payload.name

        // Formats the millisecond timestamp as a two-digit day, a two-digit month and a four-digit
        // year, in the device's time zone.
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val formattedTime = sdf.format(Date(payload.date))
        binding.tvDate.text = formattedTime

        // The checks run in order, so the first helper that matches wins. "pdf" is compared
        // exactly, so "PDF" falls through to the generic document icon unless an earlier helper
        // matches it.
        val resIcon = when {
            isAudioFile(payload.extension) -> R.drawable.ic_files_type_audio
            isVideoFile(payload.extension) -> R.drawable.ic_files_type_video
            isImageFile(payload.extension) -> R.drawable.ic_files_type_image
            isFolder(payload.extension) -> R.drawable.ic_files_folder
            payload.extension == "pdf" -> R.drawable.ic_files_type_pdf
            else -> R.drawable.ic_document_files
        }
        binding.ivType.setImageResource(resIcon)

        // The menu icon reports with code 4, while both click and long click on the row report
        // with code 6.
        binding.ivMenu.setOnClickListener(ItemClickListener(this, payload, 4))

        holder.itemView.setOnClickListener(ItemClickHandler(this@GridItemViewHolder, payload, 6))
        holder.itemView.setOnLongClickListener(ItemClickHandler(this@GridItemViewHolder, payload, 6))

        // The three branches cover every case: selected and checked, selected and unchecked, and
        // not in select mode, where isChecked is ignored. Each branch sets all three views, so a
        // recycled holder keeps no stale look.
        if (payload.isChecked && payload.isSelectMode) {
            holder.itemView.setBackgroundTint(R.color.downloads_item_green)
            binding.ivMenu.setImageResource(R.drawable.ic_files_select_item)
            binding.clBottomInfo.setBackgroundTint(R.color.downloads_item_green_a)

        } else if (!payload.isChecked && payload.isSelectMode) {
            holder.itemView.setBackgroundTint(R.color.downloads_item_grey)
            binding.ivMenu.setImageResource(R.drawable.ic_files_select_item_empty)
            binding.clBottomInfo.setBackgroundTint(R.color.files_item_grid_bg)
        } else if (!payload.isSelectMode) {
            holder.itemView.setBackgroundTint(R.color.downloads_item_grey)
            binding.ivMenu.setImageResource(R.drawable.ic_files_overflow_horizontal)
            binding.clBottomInfo.setBackgroundTint(R.color.files_item_grid_bg)
        }
    }

}
