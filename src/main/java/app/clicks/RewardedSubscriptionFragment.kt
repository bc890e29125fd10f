package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.mvp.view.SubscriptionTrialDialog
import app.subscription.SignInDialogFragment
import app.view.helpers.getFragmentParams
import com.example.savefromNew.R
import com.example.savefromNew.advertising.rewarded.RewardedAnsSubscriptionPresenter
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * Offered from the quality dialog to a user without the subscription: watch a rewarded video (the download starts
 * once it was shown) or go pro.
 */
class RewardedSubscriptionFragment : MvpBottomSheetDialogFragment(), RewardedAdsView {

    val presenter: RewardedAnsSubscriptionPresenter by moxyPresenter {
        get { getFragmentParams() }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rewarded_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btn_watch_video)!!.setOnClickListener { presenter.onWatchVideoClick() }
        view.findViewById<Button>(R.id.btn_go_pro)!!.setOnClickListener { presenter.onSubscriptionClick() }
    }

    override fun changeRewardedBtnText(text: String) {
        view?.findViewById<TextView>(R.id.tv_paywall)?.text = text
    }

    override fun exit() {
        dismiss()
    }

    override fun showRewardedVideoGroup() {
        view?.findViewById<View>(R.id.btn_watch_video)?.isVisible = true
    }

    override fun showSignInDialog() {
        SignInDialogFragment().show(parentFragmentManager, null)
    }

    override fun showSubscriptionDialog(redirectFrom: String) {
        SubscriptionTrialDialog.newInstance(redirectFrom).show(parentFragmentManager, null)
    }

    companion object {
        fun newInstance(redirectFrom: String) = RewardedSubscriptionFragment().apply {
            arguments = bundleOf("argument_redirect_from" to redirectFrom)
        }
    }
}
