/*
 * Shows a tutorial page in a WebView and passes back and button clicks to a Moxy presenter, which
 * drives the screen through TutorialView. The WebView client turns the button on through the
 * presenter's viewState once a page finishes loading.
 */
package app.tutorial

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.example.savefromNew.databinding.FragmentTutorialBinding
import app.view.helpers.setBackgroundTint
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * @see TutorialPresenter
 */
class TutorialFragment : MvpAppCompatFragment(R.layout.fragment_tutorial), TutorialView {

    /**
     * moxyPresenter keeps the presenter alive across configuration changes, and get() resolves it
     * from Koin.
     */
    val presenter: TutorialPresenter by moxyPresenter {
        get()
    }

    private val binding by viewBinding(FragmentTutorialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setupListeners()
    }

    /**
     * Wires the back arrow and floating button to the presenter and turns on JavaScript for the
     * tutorial page.
     */
    private fun View.setupListeners() = with(binding) {
        ivBack.setOnClickListener {
            presenter.onBackClick()
        }

        fab.setOnClickListener {
            presenter.onFabClick()
        }

        with(webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The call goes through viewState, so Moxy records it under AddToEndSingle and
                    // replays it to a recreated view.
                    if (view.progress == 100) {
                        presenter.viewState.updateFabState(enabled = true)
                    }
                }
            }
        }
    }

    override fun navigateBack() {
        // Delegates to the activity's back handling and does nothing once the fragment is
        // detached.
        activity?.onBackPressed()
    }

    override fun showUrl(url: String) = with(binding) {
        etUrl.setText(url)
        webView.loadUrl(url)
    }

    override fun updateFabState(enabled: Boolean) = with(binding) {
        // Tint, clickability and the first tooltip switch together: green, clickable and tooltip
        // shown when enabled, grey with no tooltip otherwise.
        val backgroundColor = if (enabled) R.color.app_green else R.color.app_grey
        fab.setBackgroundTint(backgroundColor)
        fab.isClickable = enabled
        rlFirstTooltip.isVisible = enabled
    }

    override fun showSecondTooltip() = with(binding) {
        // Hides the button entirely, so no further clicks reach onFabClick.
        fab.isGone = true
        rlSecondTooltip.isVisible = true
    }
}
