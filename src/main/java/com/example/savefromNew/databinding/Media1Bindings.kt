// View bindings of the video and audio tabs (fragment_video, fragment_audio, item_convert_feature).
package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R

private fun <T : View> View.find(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class FragmentVideoBinding(
    private val rootView: ConstraintLayout, @JvmField val btnConvert: Button, @JvmField val btnDownload: Button,
    @JvmField val clEmptyData: ConstraintLayout, @JvmField val llConverterProgress: ConstraintLayout,
    @JvmField val progressConverter: ProgressBar, @JvmField val rvVideo: RecyclerView,
    @JvmField val tvEmptyDescription: TextView, @JvmField val tvEmptyTitle: TextView, @JvmField val tvSize: TextView,
    @JvmField val tvTitle1: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}

class FragmentAudioBinding(
    private val rootView: ConstraintLayout, @JvmField val btnDownload: Button, @JvmField val clEmptyData: ConstraintLayout,
    @JvmField val rvAudio: RecyclerView, @JvmField val tvEmptyDescription: TextView, @JvmField val tvEmptyTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentAudioBinding(
            v as ConstraintLayout, v.find(R.id.btn_download), v.find(R.id.cl_empty_data), v.find(R.id.rv_audio),
            v.find(R.id.tv_empty_description), v.find(R.id.tv_empty_title)
        )
    }
}

class ItemConvertFeatureBinding(
    private val rootView: LinearLayout, @JvmField val btnTryConversion: Button, @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemConvertFeatureBinding {
            val root = inflater.inflate(R.layout.item_convert_feature, parent, false)
            if (attach) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(v: View) = ItemConvertFeatureBinding(v as LinearLayout, v.find(R.id.btn_try_conversion), v.find(R.id.tv_title))
    }
}
