/*
 * Hosts a checkout web page and turns its navigation into invoice checks. When a page starts
 * loading at a payment URL, the invoice id and contact email are taken from its query. The
 * presenter's invoice check then runs in the presenter's scope, with loading, error and success
 * handlers attached. The presenter drives the screen back through the PaymentView methods: result
 * dialogs, the progress bar, hiding the page, loading a URL and closing.
 */
package com.example.savefromNew.subscription

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import billing.CheckInvoiceUseCase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.view.helpers.ViewHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get
import app.mvp.view.paymentErrorHandler
import app.mvp.view.paymentLoadingHandler
import app.mvp.view.paymentPageStarted
import app.mvp.view.paymentSuccessHandler
import app.mvp.view.PaymentView

class PaymentActivity : MvpAppCompatActivity(R.layout.activity_payment), PaymentView {

    private val binding by viewBinding(ActivityPaymentBindingFactory())

    /**
     * Koin builds the presenter with this activity passed through PaymentActivityProvider, and
     * Moxy retains it.
     */
    val presenter by moxyPresenter {
        get<PaymentPresenter>(parameters = PaymentActivityProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.wvCheckout) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                    val paymentPresenter = presenter
                    // Only URLs containing the payment marker start a check; any other page just
                    // loads.
                    if (url.contains("payments.example")) {
                        try {
                            val uri = Uri.parse(url)
                            // A missing query parameter becomes an empty string, and the check
                            // still runs with it.
                            val invoiceId = uri.getQueryParameter("invoice_id") ?: ""
                            val email = uri.getQueryParameter("invoiceContact_email") ?: ""
                            // onStart fires the loading handler when collection begins. catch
                            // covers only the check and the page-started step above it, so
                            // failures in the success handler are not caught here.
                            paymentPresenter.checkInvoiceUseCase
                                .execute(CheckInvoiceUseCase.Params(invoiceId, email))
                                .onEach { paymentPresenter.paymentPageStarted(invoiceId, email) }
                                .catch(paymentPresenter.paymentErrorHandler)
                                .onStart(paymentPresenter.paymentLoadingHandler)
                                .onEach(paymentPresenter.paymentSuccessHandler)
                                .launchIn(paymentPresenter.presenterScope)
                        } catch (e: Exception) {
                            // Parse or launch failures are only printed.
                            e.printStackTrace()
                        }
                    }
                }

                // Hides the progress bar once the page content becomes visible.
                override fun onPageCommitVisible(view: WebView, url: String?) {
                    presenter.viewState.setLoading(false)
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener { presenter.close() }
    }

    override fun showSuccess(msg: String) {
        val dlg = MaterialAlertDialogBuilder(this, R.style.AlertDialog)
            .setView(R.layout.dialog_subscription_activated)
            .setPositiveButton(R.string.paywall_i_got_it, null)
            .show()
        dlg.findViewById<TextView>(R.id.tv_description)?.text = msg
        // Setting this listener replaces the button's automatic dismiss, so a tap calls
        // presenter.success() instead. With cancel turned off below, this button is the only way
        // out of the dialog.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setTextColor(ViewHelpers.getColorCompat(this@PaymentActivity, R.color.paywall_orange_button))
        }.setOnClickListener { presenter.success() }
        dlg.setCancelable(false)
    }

    override fun showError(msg: String) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialog)
            .setMessage(msg)
            .setPositiveButton(R.string.app_ok) { _, _ -> }
            .show()
    }

    override fun setLoading(loading: Boolean) {
        binding.pbLoading.isVisible = loading
    }

    /**
     * Hides the web page itself, while setLoading controls the progress bar.
     */
    override fun hideLoading() {
        binding.wvCheckout.isGone = true
    }

    override fun loadUrl(url: String) {
        binding.wvCheckout.loadUrl(url)
    }

    override fun close() {
        finish()
    }
}
