/*
 * Shows a bottom sheet with three buttons (sign in, try the trial, or continue without the
 * feature) and passes each tap to a presenter fetched from Koin. The presenter replies through the
 * SubscriptionTrialView methods. It can open PaymentActivity, change the trial button's label,
 * close the sheet, or show a sign-in dialog. Every dismissal logs an analytics event first.
 * Callers build the dialog through newInstance or create, which store the redirect source in the
 * arguments.
 */
package app.mvp.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.subscription.SignInDialogFragment
import app.view.helpers.ViewHelpers
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSubscriptionTrialBinding
import com.example.savefromNew.subscription.PaymentActivity
import com.example.savefromNew.subscription.SubscriptionTrialPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class SubscriptionTrialDialog : MvpBottomSheetDialogFragment(), SubscriptionTrialView {
    /**
     * Binds to the view that onCreateView already inflated, so the binding can only be used once
     * that view exists; requireView throws before then.
     */
    private val binding: DialogSubscriptionTrialBinding by viewBinding({ fragment: Fragment ->
        DialogSubscriptionTrialBinding.bind(fragment.requireView())
    })
    /**
     * The presenter is resolved the first time it is accessed, with Koin parameters built from
     * this fragment by ViewHelpers.getFragmentParams.
     */
    val presenter: SubscriptionTrialPresenter by moxyPresenter {
        getKoin().get(
            parameters = { ViewHelpers.getFragmentParams(this) }
        )
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated here by hand, and the binding delegate attaches to this view
        // later.
        return inflater.inflate(R.layout.dialog_subscription_trial, container, false)
    }

    /**
     * This runs on every dismissal, including the close() the presenter requests, since dismiss()
     * ends in this callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.analyticsManager.logEvent("subscription_trial_close")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The buttons only forward the tap; the presenter decides the result and answers through
        // the view methods below.
        binding.btnSignIn.setOnClickListener { presenter.handleSignIn() }
        binding.btnTryTrial.setOnClickListener { presenter.handleTrialClick() }
        binding.btnContinueWithoutFeature.setOnClickListener { presenter.handleContinueWithoutFeature() }
    }

    /**
     * The redirect source reaches PaymentActivity under the key "extra_redirect_from".
     */
    override fun openPayment(redirectFrom: String) {
        Intent(context, PaymentActivity::class.java)
            .putExtra("extra_redirect_from", redirectFrom)
            .let(::startActivity)
    }

    override fun showText(text: String) {
        with(binding) {
            // Only the trial button's label changes; the other buttons keep the text from the
            // layout.
            btnTryTrial.text = text
        }
    }

    override fun close() {
        dismiss()
    }

    override fun showInfoDialog() {
        // The sign-in dialog is shown through the parent manager without a tag, so it sits beside
        // this dialog rather than inside it.
        SignInDialogFragment().show(parentFragmentManager, null)
    }

    companion object DialogFactory {

        fun newInstance(redirectFrom: String?): SubscriptionTrialDialog {
            return SubscriptionTrialDialog().apply {
                // A null redirectFrom is still stored under "argument_redirect_from", just as a
                // null value.
                arguments = bundleOf("argument_redirect_from" to redirectFrom)
            }
        }

        /** The name HomeFragment calls it by. */
        fun create(redirectFrom: String?) = newInstance(redirectFrom)
    }
}
