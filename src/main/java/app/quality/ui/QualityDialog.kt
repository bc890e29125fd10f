/*
 * A bottom-sheet dialog that lists quality variants and carries out the QualityView commands sent
 * by its presenter. Moxy keeps the presenter, which Koin builds from the fragment's parameters.
 * The presenter replies by pushing rebuilt items back through showVariants or by asking the dialog
 * to show advice, close, open another fragment or run JavaScript in the embedded WebView. Tapping
 * a row updates the presenter's selection, and the download button hands control to the presenter.
 */
package app.quality.ui

import adapter.QualityAdapter
import items.QualityItem
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.RewardedSubscriptionFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.quality.QualityPresenter
import com.google.android.material.button.MaterialButton
import com.example.savefromNew.databinding.DialogQualityBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import android.widget.LinearLayout

class QualityDialog: MvpBottomSheetDialogFragment(), QualityView {

    companion object

    /**
     * DialogBindingFactory reads requireView(), so the binding can only be used once onCreateView
     * has returned the inflated layout.
     */
    private val binding: DialogQualityBinding by viewBinding(DialogBindingFactory())
    val presenter: QualityPresenter by moxyPresenter { 
        // The fragment parameters must be a ParametersHolder, or this cast throws when the
        // presenter is first created.
        get<QualityPresenter> { PresenterProvider(this)() as ParametersHolder }
    }

    /**
     * Stays null until onViewCreated, so the safe calls in showVariants do nothing before then.
     */
    private var adapter: QualityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = QualityAdapter(OnItemClickReference(presenter))

        binding.rvQuality.run {
            // The qualifier is needed because inside run an unqualified adapter would refer to the
            // RecyclerView's own property.
            adapter = this@QualityDialog.adapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.btnDownload.setOnClickListener { presenter.onDownloadClick() }

        binding.webView.run {
            settings.javaScriptEnabled = true
            // This switch is static and applies to every WebView in the process, and it is on only
            // when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            )
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
    }

    override fun showWifiAdvice() {
        val builder = MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(getString(R.string.quality_download_using_cellular_data))
        // message and both buttons are written straight into the builder's params
        builder.setMessage(getString(R.string.quality_advice_to_use_wifi))
        // Choosing to download calls downloadSelected directly and skips the cellular check, while
        // the other button dismisses the whole bottom sheet.
        builder.setPositiveButton(getString(R.string.quality_download),
            DialogInterface.OnClickListener { _, _ -> presenter.downloadSelected() })
        builder.setNegativeButton(getString(R.string.quality_later_on_wifi),
            DialogInterface.OnClickListener { _, _ -> dismiss() })
        builder.show()
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun showRedirectInfo(redirectFrom: String) {
        // Shown on the parent fragment manager, so its lifetime does not depend on this dialog.
        RewardedSubscriptionFragment.newInstance(redirectFrom).show(parentFragmentManager, null)
    }

    override fun evaluateScript(function: String) {
        binding.webView.evaluateJavascript(function, ScriptResultCallback(this))
    }

    override fun showVariants(variants: List<Any>) {
        // Replaces the list wholesale and redraws every row, because no diff of the old and new
        // items is computed.
        adapter?.setItems(variants)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Records the tooltip flag of the tapped item, which is false for anything that is not a
     * QualityItem, and the index from "payload_position", which is 0 if the key is missing. It
     * then rebuilds the items for the first content only and sends them through viewState, so Moxy
     * keeps that list for reattached views.
     */
    private class OnItemClickReference(private val presenter: QualityPresenter) : (Any, Bundle) -> Unit {
        override fun invoke(item: Any, payload: Bundle) {
            presenter.showWifiTooltip = (item as? QualityItem)?.isTooltipShown ?: false
            presenter.selectedVariant = payload.getInt("payload_position")
            presenter.viewState.showVariants(presenter.buildQualityItems(
                presenter.downloadContents.first(),
                presenter.selectedVariant,
                presenter.isSubscriptionInactive
            ))
        }
    }

    /**
     * Looks up the three child views in order and builds the binding only if all of them exist;
     * the root view must be a LinearLayout.
     */
    private class DialogBindingFactory : (Fragment) -> DialogQualityBinding {
        override fun invoke(fragment: Fragment): DialogQualityBinding {
            val view = fragment.requireView()
            // remembers which view was looked up last, for the error message
            var id = R.id.btn_download
            val button = ViewBindings.findChildViewById<View>(view, R.id.btn_download) as MaterialButton?
            if (button != null) {
                id = R.id.rvQuality
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rvQuality) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.web_view
                    val webView = ViewBindings.findChildViewById<View>(view, R.id.web_view) as WebView?
                    if (webView != null) {
                        return DialogQualityBinding(view as LinearLayout, button, recyclerView, webView)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
