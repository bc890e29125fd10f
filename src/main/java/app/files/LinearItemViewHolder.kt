package app.files

import android.text.format.Formatter
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseViewHolder as DelegateViewHolder
import app.downloads.list.ItemClickListener
import app.listeners.ItemClickHandler
import app.view.helpers.isAudioFile
import app.view.helpers.isFolder
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import app.view.helpers.setBackgroundTint
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds one linear document row, showing its name, date with size, and type icon, setting its
 * click handlers, and drawing it to match select mode and checked state. Its binding comes from a
 * delegate built on LinearBindingInflater, and LinearViewHolderFactory creates it for rows
 * registered in FileDelegates. bind casts the payload, so only DocumentLinearViewObject items may
 * reach this holder.
 */
class LinearItemViewHolder(parent: ViewGroup) : DelegateViewHolder<Any>(parent) {

    val binding: ItemLinearLayoutFilesBinding by DelegateViewHolder.ViewBindingDelegate(LinearBindingInflater)

    override fun bind(payload: Any) {
        payload as DocumentLinearViewObject

        // TODO: Optimize this!!
        // This is in ViewHolder, so for each item this will be re-invoked
        // Extract it outside

        binding.tvName.text = payload.name

        // Formats the millisecond timestamp as a two-digit day, a two-digit month and a four-digit
        // year, in the device's time zone.
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val formattedTime = sdf.format(Date(payload.date))
        // The size is in bytes, and formatFileSize picks a readable unit for the context's locale.
        val filesize =
            Formatter.formatFileSize(context, payload.size)
        // Joins the two with " - ", giving a date followed by a size such as "2.5 MB".
        binding.tvInfo.text = "$formattedTime - $filesize"

        // The checks run in order, so the first match wins, and "pdf" must match exactly with no
        // case folding.
        val resIcon = when {
            isAudioFile(payload.extension) -> R.drawable.ic_files_type_audio
            isVideoFile(payload.extension) -> R.drawable.ic_files_type_video
            isImageFile(payload.extension) -> R.drawable.ic_files_type_image
            isFolder(payload.extension) -> R.drawable.ic_files_folder
            payload.extension == "pdf" -> R.drawable.ic_files_type_pdf
            else -> R.drawable.ic_document_files
        }
        binding.ivType.setImageResource(resIcon)

        // The menu reports with code 5, while both click and long click on the row report with
        // code 7.
        binding.ivMenu.setOnClickListener(ItemClickListener(this, payload, 5))

        holder.itemView.setOnClickListener(ItemClickHandler(this@LinearItemViewHolder, payload, 7))

        holder.itemView.setOnLongClickListener(ItemClickHandler(this@LinearItemViewHolder, payload, 7))

        // Select mode hides the overflow menu and shows the check icon in its place. Every branch
        // sets both views, so a recycled row never shows both icons.
        if (payload.isChecked && payload.isSelectMode) {
            binding.ivMenu.isVisible = false
            binding.ivMenuChecked.isVisible = true
            binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
            holder.itemView.setBackgroundTint(R.color.downloads_item_green)
        } else if (!payload.isChecked && payload.isSelectMode) {
            binding.ivMenu.isVisible = false
            binding.ivMenuChecked.isVisible = true
            binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
            holder.itemView.setBackgroundTint(R.color.downloads_item_grey)
        } else if (!payload.isSelectMode) {
            binding.ivMenu.isVisible = true
            binding.ivMenuChecked.isVisible = false
            // Outside select mode the row uses the item's own tint instead of a fixed colour.
            holder.itemView.setBackgroundTint(payload.backgroundTintColor)
        }
    }

}
