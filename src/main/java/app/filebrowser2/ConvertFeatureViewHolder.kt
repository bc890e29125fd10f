/*
 * Binds a ConvertFeatureItem row; its only work is attaching a DownloadItemClickListener, built
 * from this holder and the item, to the try-conversion button.
 */
package app.filebrowser2

import android.view.ViewGroup
import app.downloads.list.DownloadItemClickListener
import app.adapter.BaseViewHolder as BindingViewHolder
import com.example.savefromNew.databinding.ItemConvertFeatureBinding

class ConvertFeatureViewHolder(group: ViewGroup): BindingViewHolder<Any>(group) {

    private val binding: ItemConvertFeatureBinding by BindingDelegate(ItemConvertFeatureBinding::inflate)

    override fun bind(item: Any) {
        // Throws ClassCastException for any other item.
        item as ConvertFeatureItem

        binding.btnTryConversion.setOnClickListener(DownloadItemClickListener(this, item))

    }
}
