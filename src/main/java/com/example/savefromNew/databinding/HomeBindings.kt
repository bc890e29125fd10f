// View bindings of the browser tab's layouts (fragment_home, fragment_browser, fragment_tutorial, fragment_settings,
// fragment_support, dialog_tooltip, dialog_quality, dialog_home_clipboard), written by hand as the generator would.
// `fab` (a FloatingActionButton in the layouts) is typed ImageButton: with the AAR classes in the compile output directory
// kotlinc cannot resolve the FAB's supertype CoordinatorLayout.AttachedBehavior.
package com.example.savefromNew.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R
import com.example.savefromNew.common.ui.MonitoringEditText
import com.google.android.material.button.MaterialButton
import android.widget.ImageButton

private fun <T : View> View.req(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

internal class FragmentHomeBinding(
    private val rootView: FrameLayout, @JvmField val childFragmentContainer: FrameLayout,
    @JvmField val clYoutube: ConstraintLayout, @JvmField val etUrl: MonitoringEditText,
    @JvmField val flBannerContainer: FrameLayout, @JvmField val ivFacebook: ImageView,
    @JvmField val ivInstagram: ImageView, @JvmField val ivSettings: ImageView, @JvmField val ivTwitter: ImageView,
    @JvmField val ivVimeo: ImageView, @JvmField val ivYoutube: ImageView, @JvmField val tvProVersion: TextView,
    @JvmField val tvTutorial: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentHomeBinding(
            v as FrameLayout, v.req(R.id.child_fragment_container), v.req(R.id.cl_youtube), v.req(R.id.et_url),
            v.req(R.id.fl_banner_container), v.req(R.id.iv_facebook), v.req(R.id.iv_instagram), v.req(R.id.iv_settings),
            v.req(R.id.iv_twitter), v.req(R.id.iv_vimeo), v.req(R.id.iv_youtube), v.req(R.id.tv_pro_version),
            v.req(R.id.tv_tutorial)
        )
    }
}

class FragmentBrowserBinding(
    private val rootView: ConstraintLayout, @JvmField val etUrl: EditText, @JvmField val fab: ImageButton,
    @JvmField val flBannerContainer: FrameLayout, @JvmField val ivBack: ImageView, @JvmField val ivHome: ImageView,
    @JvmField val ivRefresh: ImageView, @JvmField val llToolbar: LinearLayout, @JvmField val pbPageProgress: ProgressBar,
    @JvmField val wvContent: WebView, @JvmField val wvDownloading: WebView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentBrowserBinding(
            v as ConstraintLayout, v.req(R.id.et_url), v.req(R.id.fab), v.req(R.id.fl_banner_container),
            v.req(R.id.iv_back), v.req(R.id.iv_home), v.req(R.id.iv_refresh), v.req(R.id.ll_toolbar),
            v.req(R.id.pb_page_progress), v.req(R.id.wv_content), v.req(R.id.wv_downloading)
        )
    }
}

class FragmentTutorialBinding(
    private val rootView: RelativeLayout, @JvmField val etUrl: EditText, @JvmField val fab: ImageButton,
    @JvmField val ivBack: ImageView, @JvmField val llToolbar: LinearLayout, @JvmField val rlFirstTooltip: RelativeLayout,
    @JvmField val rlSecondTooltip: RelativeLayout, @JvmField val webView: WebView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentTutorialBinding(
            v as RelativeLayout, v.req(R.id.et_url), v.req(R.id.fab), v.req(R.id.iv_back), v.req(R.id.ll_toolbar),
            v.req(R.id.rl_first_tooltip), v.req(R.id.rl_second_tooltip), v.req(R.id.web_view)
        )
    }
}

class FragmentSettingsBinding(
    private val rootView: LinearLayout, @JvmField val toolbar: Toolbar, @JvmField val tvHelpAndSupport: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) =
            FragmentSettingsBinding(v as LinearLayout, v.req(R.id.toolbar), v.req(R.id.tv_help_and_support))
    }
}

class FragmentSupportBinding(
    private val rootView: ConstraintLayout, @JvmField val ivCopy: ImageView, @JvmField val ivStar: ImageView,
    @JvmField val toolbar: Toolbar, @JvmField val tvMail: TextView, @JvmField val tvTitle: TextView,
    @JvmField val vDelimiter: View
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = FragmentSupportBinding(
            v as ConstraintLayout, v.req(R.id.iv_copy), v.req(R.id.iv_star), v.req(R.id.toolbar),
            v.req(R.id.tv_mail), v.req(R.id.tv_title), v.req(R.id.v_delimiter)
        )
    }
}

class DialogTooltipBinding(
    private val rootView: ConstraintLayout, @JvmField val btnDownloadTooltip: Button,
    @JvmField val btnFilesTooltip: Button, @JvmField val btnNavigationTooltip: Button, @JvmField val btnUrlTooltip: Button,
    @JvmField val clDownloadTooltip: ConstraintLayout, @JvmField val clFilesTooltip: ConstraintLayout,
    @JvmField val clNavigationTooltip: ConstraintLayout, @JvmField val clPlayerTooltip: ConstraintLayout,
    @JvmField val clUrlTooltip: ConstraintLayout
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = DialogTooltipBinding(
            v as ConstraintLayout, v.req(R.id.btn_download_tooltip), v.req(R.id.btn_files_tooltip),
            v.req(R.id.btn_navigation_tooltip), v.req(R.id.btn_url_tooltip), v.req(R.id.cl_download_tooltip),
            v.req(R.id.cl_files_tooltip), v.req(R.id.cl_navigation_tooltip), v.req(R.id.cl_player_tooltip),
            v.req(R.id.cl_url_tooltip)
        )
    }
}

class DialogQualityBinding(
    private val rootView: LinearLayout, @JvmField val btnDownload: MaterialButton,
    @JvmField val rvQuality: RecyclerView, @JvmField val webView: WebView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) =
            DialogQualityBinding(v as LinearLayout, v.req(R.id.btn_download), v.req(R.id.rvQuality), v.req(R.id.web_view))
    }
}

class DialogHomeClipboardBinding(
    private val rootView: ConstraintLayout, @JvmField val btnCancel: Button, @JvmField val btnPaste: Button,
    @JvmField val flow: Flow, @JvmField val ivImage: ImageView, @JvmField val tvTitle: TextView, @JvmField val tvUrl: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = DialogHomeClipboardBinding(
            v as ConstraintLayout, v.req(R.id.btn_cancel), v.req(R.id.btn_paste), v.req(R.id.flow),
            v.req(R.id.iv_image), v.req(R.id.tv_title), v.req(R.id.tv_url)
        )
    }
}
