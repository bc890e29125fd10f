package adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import items.QualityItem

/**
 * The quality dialog's list: QualityItem rows and the dividers between them. A tap on a row hands the row and
 * "payload_position" (the row's index among the QualityItems, i.e. the variant's index) to the listener.
 */
class QualityAdapter(private val listener: (Any, Bundle) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is QualityItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_quality, parent, false)
        } else {
            View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(0xFFE0E0E0.toInt())
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as? QualityItem ?: return
        with(holder.itemView) {
            findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(item.iconRes)
            findViewById<TextView>(R.id.tv_type)!!.setText(item.typeRes)
            findViewById<TextView>(R.id.tv_quality)!!.text = item.quality
            findViewById<TextView>(R.id.tv_wifi_tooltip)!!.isVisible = item.isTooltipShown
            findViewById<RadioButton>(R.id.rb_selected)!!.isChecked = item.isSelected
            setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                val variant = items.take(index).count { it is QualityItem }
                listener(items[index], bundleOf("payload_position" to variant))
            }
        }
    }
}
