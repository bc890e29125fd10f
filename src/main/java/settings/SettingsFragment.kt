/*
 * Settings screen: the toolbar back button calls navigateBack, and the help row forwards to the
 * presenter. showHelpScreen and navigateBack, the SettingsView commands, both act on the parent
 * fragment manager.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.backpress.BackPressFragment as BaseMvpFragment
import app.support.SupportFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.settings.SettingsPresenter
import com.example.savefromNew.databinding.FragmentSettingsBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SettingsFragment : BaseMvpFragment(R.layout.fragment_settings), SettingsView {
    val presenter by moxyPresenter { get<SettingsPresenter>() }
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override fun showHelpScreen() {
        // The support screen is added over the container rather than replacing it and goes on the
        // back stack, so a later popBackStack removes it.
        parentFragmentManager.commit {
            add(R.id.child_fragment_container, SupportFragment())
            addToBackStack(null)
        }
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.tvHelpAndSupport.setOnClickListener {
            presenter.onHelpAndSupportClicked()
        }
    }
}
