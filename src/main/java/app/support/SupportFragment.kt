package app.support

import app.backpress.BackPressFragment as BaseFragment
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.settings.support.SupportPresenter
import com.google.android.material.snackbar.Snackbar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SupportFragment : BaseFragment(R.layout.fragment_support), SupportView {

    val binding by viewBinding(FragmentBinder())

    val presenter by moxyPresenter { get<SupportPresenter>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and copy are handled here in the view. A mail tap goes through the presenter, which
        // supplies the enabled-features text.
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.tvMail.setOnClickListener { presenter.onMailClick() }
        binding.ivCopy.setOnClickListener { copyEmail() }
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun copyEmail() {
        // Throws if the fragment is detached, because a null context cannot be cast to
        // ClipboardManager.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "label",
            getString(R.string.settings_support_email),
        )
        clipboard.setPrimaryClip(clip)
    }

    override fun sendEmail(enabledFeatures: String) {
        try {
            // Without a context, nothing is sent and no toast is shown.
            context?.let { ctx ->
                Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a bare mailto URI limits handlers to mail apps. The
                    // recipient comes from EXTRA_EMAIL.
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(getString(R.string.settings_support_email)),
                    )
                    // Manufacturer and model are joined with no separator.
                    val subject = ctx.getString(
                        R.string.settings_support_subject,
                        ctx.getString(R.string.app_name),
                        "2.2.13.1",
                        Build.VERSION.RELEASE,
                        Build.MANUFACTURER + Build.MODEL,
                    )
                    // The features text is appended directly, so it supplies its own separator.
                    putExtra(Intent.EXTRA_SUBJECT, subject + enabledFeatures)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }.also(::startActivity)
            }
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app can handle the mail intent.
            Toast.makeText(context, R.string.settings_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSnackbar() {
        // The text is empty because the inflated custom layout supplies the visible content.
        val snackBar = Snackbar.make(findSuitableParent(binding.root), "", Snackbar.LENGTH_SHORT)
            .apply {
                // Transparent bar showing a custom layout
                (view as Snackbar.SnackbarLayout).apply {
                    setBackgroundResource(android.R.color.transparent)
                    addView(layoutInflater.inflate(R.layout.snackbar_copy, this, false))
                }
            }
        snackBar.show()
    }

    /**
     * Finds the view group to place the snackbar in: the nearest CoordinatorLayout or
     * content view, otherwise the topmost FrameLayout above the given view.
     *
     * @return parent view to place snackbar inside.
     */
    private fun findSuitableParent(view: View): ViewGroup {
        var v: View? = view
        // Each FrameLayout passed on the way up overwrites this, so the topmost one below the root
        // is used.
        var fallback: ViewGroup? = null
        do {
            when (v) {
                is CoordinatorLayout -> {
                    // We've found a CoordinatorLayout, use it
                    return v
                }
                is FrameLayout -> {
                    /* If we've hit the decor content view, then we didn't find a CoL in the
                       hierarchy, so use it.*/
                    when {
                        // The content view ends the search at once, even if a fallback was already
                        // found.
                        v.id == android.R.id.content -> return v
                        else -> {
                            // If it's not the content view, set it as a fallback
                            fallback = v
                        }
                    }
                }
            }
            when (val parent = v?.parent) {
                /* Else, we will loop and crawl up the view hierarchy and try to find a
                   parent */
                is View -> v = parent
                /* Parent is not a view: the top of the hierarchy is reached */
                else -> v = null
            }
        } while (v != null)
        // Reached only when no CoordinatorLayout, content view or FrameLayout lies on the path up.
        return fallback ?: throw IllegalArgumentException("No suitable parent found from the given view. " +
            "Please provide a valid view.")
    }
}
