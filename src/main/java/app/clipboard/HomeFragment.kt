/*
 * Home screen that sends URLs and taps to a Moxy presenter and shows what the presenter asks for
 * through HomeView. Typed or pasted links, social icon taps and the settings, tutorial and
 * pro-version labels all call into the presenter. The presenter answers through view methods that
 * change visibility, open dialogs or swap fragments in the child container. Screens added to the
 * child back stack are the ones popped by handleBackPress. Fragment results are routed back to the
 * presenter.
 */
package app.clipboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.home.HomePresenter
import com.example.savefromNew.databinding.FragmentHomeBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import app.backpress.BackPressFragment as BaseFragment
import app.browser.BrowserFragment
import app.view.helpers.getFragmentParams
import app.mvp.view.SubscriptionTrialDialog
import app.tooltips.TooltipsDialog
import app.tutorial.TutorialFragment
import app.fragment.ResultKeysBuilder
import app.view.helpers.RoundedOutlineProvider
import settings.SettingsFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class HomeFragment : BaseFragment(R.layout.fragment_home), HomeView {

    /**
     * Koin builds the presenter with this fragment's params as parameters, and moxyPresenter keeps
     * it alive across recreation.
     */
    val presenter: HomePresenter by moxyPresenter {
        get { getFragmentParams() }
    }
    private val binding by viewBinding(FragmentHomeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are registered before any view setup, so results from dialogs or children
        // reach the presenter even while the view is rebuilt.
        subscribeOnResult()

        with(binding) {
            etUrl.setPasteListener { urlString ->
                presenter.loadUrl(urlString)
            }
            etUrl.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    // Only the NEXT action loads the text; returning true consumes it, and false
                    // leaves other actions to default handling.
                    EditorInfo.IME_ACTION_NEXT -> {
                        presenter.loadUrl(v.text.toString())
                        true
                    }
                    else -> false
                }
            }

            setupIconView(ivYoutube)
            setupIconView(ivFacebook)
            setupIconView(ivInstagram)
            setupIconView(ivVimeo)
            setupIconView(ivTwitter)
            ivSettings.setOnClickListener { presenter.navigateToSettings() }
            tvTutorial.setOnClickListener { presenter.navigateToTooltips() }
            tvProVersion.setOnClickListener { presenter.onProVersionClick() }
            // Лояут для баннеров
            val bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER)
            // каким оно должно быть
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            //в какой контейнер добавляем, с каким лайаутом
            flBannerContainer.addView(bannerLayout, layoutParams)
            // The banner starts hidden while it loads; the presenter later shows it through
            // setBannerVisible.
            flBannerContainer.setVisibility(View.GONE)
            IronSource.loadBanner(bannerLayout)



        }
    }


    /**
     * Clips the icon to a rounded outline and passes its view id to the presenter, which tells the
     * icons apart by that id.
     */
    private fun setupIconView(view: ImageView) {
        with(view) {
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider()
            setOnClickListener { presenter.onSocialIconClick(id) }
        }
    }

    /**
     * A hidden fragment returns false so the press goes elsewhere. Otherwise it pops one child
     * entry. For example, with a browser and a tutorial stacked it returns true twice, then false
     * once the stack is empty.
     */
    override fun handleBackPress(): Boolean {
        if (isHidden) {
            return false
        }
        val handled = childFragmentManager.backStackEntryCount > 0
        if (handled) {
            childFragmentManager.popBackStack()
        }
        return handled
    }


    override fun setTextAndClickable(text: String, clickable: Boolean) {
        with(binding.tvProVersion) {
            this.text = text
            isClickable = clickable
        }
    }

    override fun showTutorial() {
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out
            )
            // The tag lets hideTutorial find this fragment.
            replace(R.id.child_fragment_container, TutorialFragment(), TAG_TUTORIAL_FRAGMENT)
            addToBackStack(null)
        }
    }

    override fun hideTutorial() {
        // Pops only when a tutorial-tagged fragment is present. It pops whatever entry is on top
        // of the child stack.
        if (childFragmentManager.findFragmentByTag(TAG_TUTORIAL_FRAGMENT) != null) {
            childFragmentManager.popBackStack()
        }
    }

    override fun showAppDialog() {
        TooltipsDialog.create(1).show(parentFragmentManager, null)
    }

    override fun showStartFragment() {
        // Unlike the tutorial and browser screens, settings opens without custom animations.
        childFragmentManager.commit {
            replace(R.id.child_fragment_container, SettingsFragment())
            addToBackStack(null)
        }
    }

    override fun showRedirectDialog(redirectFrom: String) {
        SubscriptionTrialDialog.newInstance(redirectFrom).show(
            parentFragmentManager, null)

    }


    override fun showUrlFragment(url: String) {
        val fragment = BrowserFragment()
        // The URL travels under the same argument key that showLinkDialog uses.
        fragment.arguments = bundleOf("argument_url" to url)
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out
            )
            replace(R.id.child_fragment_container, fragment)
            addToBackStack(null)

        }
    }


    override fun setYoutubeVisible(isVisible: Boolean) {
        binding.clYoutube.isVisible = isVisible
    }

    override fun setTutorialVisible(isVisible: Boolean) {
        binding.tvTutorial.isVisible = isVisible
    }

    override fun setProVersionVisible(isVisible: Boolean) {
        binding.tvProVersion.isVisible = isVisible
    }

    override fun setBannerVisible(isVisible: Boolean) {
        binding.flBannerContainer.isVisible = isVisible
    }

    override fun clearInput() {
        binding.etUrl.setText("")
    }

    override fun showLinkDialog(url: String) {
        val clipboardDialog = ClipboardDialog()
        clipboardDialog.arguments = bundleOf("argument_url" to url)
        // Shown on the child manager, so its results reach listeners registered there.
        clipboardDialog.show(childFragmentManager, null)
    }

    override fun hideKeyboard() {
        // Returns quietly when the fragment is detached, and does nothing when no view has focus.
        val activity = activity ?: return
        val view = activity.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun subscribeOnResult() {
        val resultKeys = ResultKeysBuilder()
        resultKeys.addKey("request_key_home_activate_subscription")
        resultKeys.addKey("request_key_browser_bottom_navigation_changed")
        resultKeys.listener { requestKey, result -> presenter.handleResult(requestKey, result) }
        // A true value registers the key on the child fragment manager, false on the parent one
        resultKeys.keys.forEach {
            val fragmentManager =
                if (it.value) childFragmentManager else parentFragmentManager
            // With this fragment as lifecycle owner, results are delivered only while it is
            // started, and the listener is dropped when it is destroyed.
            fragmentManager.setFragmentResultListener(
                it.key,
                this,
                resultKeys.resultListener
            )
        }
    }

    companion object {
        private const val TAG_TUTORIAL_FRAGMENT = "TUTORIAL_TAG"
    }
}
