/*
 * An onboarding dialog that reveals tooltip sections as its presenter requests them. The tooltip
 * id travels in the arguments bundle and reaches a Moxy presenter. Each show call makes one
 * section visible and wires its control back to the presenter, which then moves to the next
 * tooltip or closes. Sections stay visible once shown, and only the URL section has a hide
 * command.
 */
package app.tooltips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import app.view.helpers.getFragmentParams
import com.example.savefromNew.databinding.DialogTooltipBinding
import com.example.savefromNew.tooltips.TooltipsPresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class TooltipsDialog : MvpAppCompatDialogFragment(), TooltipsView {

    companion object {
        const val TOOLTIP_ID = "tooltip_id"

        fun newInstance(tooltipId: Int): TooltipsDialog {
            return TooltipsDialog().apply {
                arguments = bundleOf(TOOLTIP_ID to tooltipId)
            }
        }

        fun create(tooltipId: Int) = newInstance(tooltipId)
    }

    /**
     * The binding attaches to the view returned by onCreateView, so the show methods need that
     * view to exist.
     */
    private val binding by viewBinding(DialogTooltipBinding::bind)
    val presenter by moxyPresenter { get<TooltipsPresenter> { getFragmentParams(this) } }

    override fun getTheme(): Int = R.style.OnboardingFragmentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Dims the content behind the dialog to 60 percent. The changed attributes are assigned
        // back to the window so the change takes effect.
        dialog?.window?.let {
            with(it.attributes) {
                dimAmount = 0.6f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                it.attributes = this
            }
        }
        return inflater.inflate(R.layout.dialog_tooltip, container, false)
    }

    override fun showDownloadTooltip() {
        binding.clDownloadTooltip.visibility = View.VISIBLE
        binding.btnDownloadTooltip.setOnClickListener { presenter.close() }
    }

    override fun showNavigationTooltip() {
        binding.clNavigationTooltip.visibility = View.VISIBLE
        // Navigation advances to the URL tooltip rather than closing.
        binding.btnNavigationTooltip.setOnClickListener {
            presenter.showUrlTooltip()
        }
    }

    override fun showUrlTooltip() {
        binding.clUrlTooltip.visibility = View.VISIBLE
        binding.btnUrlTooltip.setOnClickListener { presenter.close() }
    }

    override fun showFilesTooltip() {
        binding.clFilesTooltip.visibility = View.VISIBLE
        // Files advances to the player tooltip.
        binding.btnFilesTooltip.setOnClickListener {
            presenter.showPlayerTooltip()
        }
    }

    override fun showPlayerTooltip() {
        binding.clPlayerTooltip.visibility = View.VISIBLE
        // The player section has no button wired here; a tap anywhere on the root closes the
        // dialog.
        binding.root.setOnClickListener { presenter.close() }
    }

    override fun hideUrlTooltip() {
        binding.clUrlTooltip.visibility = View.GONE
    }

    override fun closeTooltip() {
        dismiss()
    }
}
