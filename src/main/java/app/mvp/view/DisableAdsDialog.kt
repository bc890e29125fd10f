/*
 * Dialog that asks the user to pay to disable ads, keep ads, or sign in. Its three buttons only
 * notify a Koin-provided presenter, which decides the outcome through the DisableAdsView
 * callbacks. Those callbacks open the sign-in dialog or the trial payment dialog on this dialog's
 * parent fragment manager, or dismiss this dialog.
 */
package app.mvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.subscription.SignInDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogDisableAdsBinding
import com.example.savefromNew.subscription.DisableAdsPresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class DisableAdsDialog : MvpAppCompatDialogFragment(), DisableAdsView {

    /**
     * Bound to the view inflated in onCreateView, so it can be used only from onViewCreated until
     * that view is destroyed.
     */
    private val binding by viewBinding(DialogDisableAdsBinding::bind)

    val presenter by moxyPresenter {
        getKoin().get<DisableAdsPresenter>()
    }

    override fun getTheme() = R.style.TransparentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_disable_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDisableAds.setOnClickListener {
            presenter.startPaymentClicked()
        }

        binding.btnContinueWithAds.setOnClickListener {
            presenter.continueWithAdsClicked()
        }

        binding.btnSignIn.setOnClickListener {
            presenter.signInClicked()
        }
    }

    override fun showSubscriptionInfo() {
        SignInDialogFragment().show(parentFragmentManager, null)
    }

    override fun close() {
        dismiss()
    }

    /**
     * redirectFrom is passed unchanged to the trial dialog's factory.
     */
    override fun showPaymentDialog(redirectFrom: String) {
        with(SubscriptionTrialDialog.newInstance(redirectFrom)) {
            // this dialog's manager: inside with(), parentFragmentManager would be the new, unattached dialog's
            show(this@DisableAdsDialog.parentFragmentManager, null)
        }
    }
}
