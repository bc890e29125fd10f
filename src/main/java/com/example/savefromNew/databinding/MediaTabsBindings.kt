// View bindings of the images, documents and download-folder tabs and of the file rows, written by
// hand as the generator would.
package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R

private fun <T : View> View.need(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class ItemGridLayoutFilesBinding(
    private val rootView: ConstraintLayout, @JvmField val clBottomInfo: ConstraintLayout, @JvmField val ivBg: ImageView,
    @JvmField val ivMenu: ImageView, @JvmField val ivMenuChecked: ImageView, @JvmField val ivPreview: ImageView,
    @JvmField val ivType: ImageView, @JvmField val tvDate: TextView, @JvmField val tvDescription: TextView,
    @JvmField val tvDuration: TextView, @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemGridLayoutFilesBinding {
            val root = inflater.inflate(R.layout.item_grid_layout_files, parent, false)
            if (attach) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(v: View) = ItemGridLayoutFilesBinding(
            v as ConstraintLayout, v.need(R.id.cl_bottom_info), v.need(R.id.iv_bg), v.need(R.id.iv_menu),
            v.need(R.id.iv_menu_checked), v.need(R.id.iv_preview), v.need(R.id.iv_type), v.need(R.id.tv_date),
            v.need(R.id.tv_description), v.need(R.id.tv_duration), v.need(R.id.tv_name)
        )
    }
}

class ItemLinearLayoutFilesBinding(
    private val rootView: ConstraintLayout, @JvmField val ivImage: ImageView, @JvmField val ivMenu: ImageView,
    @JvmField val ivMenuChecked: ImageView, @JvmField val ivPreview: ImageView, @JvmField val ivThumb: ImageView,
    @JvmField val ivType: ImageView, @JvmField val tvDescription: TextView, @JvmField val tvDuration: TextView,
    @JvmField val tvInfo: TextView, @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemLinearLayoutFilesBinding {
            val root = inflater.inflate(R.layout.item_linear_layout_files, parent, false)
            if (attach) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(v: View) = ItemLinearLayoutFilesBinding(
            v as ConstraintLayout, v.need(R.id.iv_image), v.need(R.id.iv_menu), v.need(R.id.iv_menu_checked),
            v.need(R.id.iv_preview), v.need(R.id.iv_thumb), v.need(R.id.iv_type), v.need(R.id.tv_description),
            v.need(R.id.tv_duration), v.need(R.id.tv_info), v.need(R.id.tv_name)
        )
    }
}

class FragmentImagesBinding(
    private val rootView: ConstraintLayout, @JvmField val clEmptyData: ConstraintLayout,
    @JvmField val pbLoading: ProgressBar, @JvmField val rvImages: RecyclerView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentImagesBinding(
            v as ConstraintLayout, v.need(R.id.cl_empty_data), v.need(R.id.pb_loading), v.need(R.id.rv_images)
        )
    }
}

class FragmentDocumentBinding(
    private val rootView: ConstraintLayout, @JvmField val clEmptyData: ConstraintLayout,
    @JvmField val clLoadingData: ConstraintLayout, @JvmField val flBannerContainer: FrameLayout,
    @JvmField val progressDocuments: ProgressBar, @JvmField val rvDocuments: RecyclerView,
    @JvmField val tvDocumentsScan: TextView, @JvmField val tvEmptyDescription: TextView, @JvmField val tvEmptyTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}

class FragmentFilesDownloadsBinding(
    private val rootView: ConstraintLayout, @JvmField val btnDownload: Button, @JvmField val clEmptyData: ConstraintLayout,
    @JvmField val rvDownloads: RecyclerView, @JvmField val tvEmptyTitle: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentFilesDownloadsBinding(
            v as ConstraintLayout, v.need(R.id.btn_download), v.need(R.id.cl_empty_data), v.need(R.id.rv_downloads),
            v.need(R.id.tv_empty_title)
        )
    }
}

class ActivityPdfViewerBinding(
    private val rootView: android.widget.LinearLayout, @JvmField val pdfView: com.github.barteksc.pdfviewer.PDFView,
    @JvmField val toolbar: androidx.appcompat.widget.Toolbar
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = ActivityPdfViewerBinding(v as android.widget.LinearLayout, v.need(R.id.pdf_view), v.need(R.id.toolbar))
    }
}
