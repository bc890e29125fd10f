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
