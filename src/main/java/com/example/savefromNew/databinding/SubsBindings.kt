// View bindings of the update, disable-ads, trial, sign-in and payment layouts, written by hand as the
// generator would.
package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R

private fun <T : View> View.need(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class ActivityUpdateBinding(
    private val rootView: FrameLayout, @JvmField val btnUpdate: Button, @JvmField val llInfo: LinearLayout,
    @JvmField val llProgress: LinearLayout, @JvmField val pbDownloading: ProgressBar, @JvmField val tvProgress: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = ActivityUpdateBinding(
            v as FrameLayout, v.need(R.id.btn_update), v.need(R.id.ll_info), v.need(R.id.ll_progress),
            v.need(R.id.pb_downloading), v.need(R.id.tv_progress)
        )
    }
}

class DialogDisableAdsBinding(
    private val rootView: LinearLayout, @JvmField val btnContinueWithAds: Button, @JvmField val btnDisableAds: Button,
    @JvmField val btnSignIn: Button
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = DialogDisableAdsBinding(
            v as LinearLayout, v.need(R.id.btn_continue_with_ads), v.need(R.id.btn_disable_ads), v.need(R.id.btn_sign_in)
        )
    }
}

class DialogSubscriptionTrialBinding(
    private val rootView: LinearLayout, @JvmField val btnContinueWithoutFeature: Button, @JvmField val btnSignIn: Button,
    @JvmField val btnTryTrial: Button
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = DialogSubscriptionTrialBinding(
            v as LinearLayout, v.need(R.id.btn_continue_without_feature), v.need(R.id.btn_sign_in), v.need(R.id.btn_try_trial)
        )
    }
}

class DialogSignInBinding(
    private val rootView: FrameLayout, @JvmField val btnCancel: Button, @JvmField val btnSignIn: Button,
    @JvmField val pbLoading: ProgressBar, @JvmField val vLoadingBg: View
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = DialogSignInBinding(
            v as FrameLayout, v.need(R.id.btn_cancel), v.need(R.id.btn_sign_in), v.need(R.id.pb_loading), v.need(R.id.v_loading_bg)
        )
    }
}

class ActivityPaymentBinding(
    private val rootView: LinearLayout, @JvmField val pbLoading: ProgressBar, @JvmField val toolbar: Toolbar,
    @JvmField val wvCheckout: WebView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = ActivityPaymentBinding(
            v as LinearLayout, v.need(R.id.pb_loading), v.need(R.id.toolbar), v.need(R.id.wv_checkout)
        )
    }
}
