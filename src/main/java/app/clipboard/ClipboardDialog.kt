/*
 * Shows a dialog with a URL taken from its arguments. Paste dismisses it and swaps a
 * BrowserFragment carrying the same URL into child_fragment_container on the parent fragment
 * manager, with a back-stack entry, while Cancel only dismisses. Views are bound lazily through
 * BindingInflater, which looks each one up by ID and throws naming the first missing ID.
 */
package app.clipboard

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.browser.BrowserFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogHomeClipboardBinding

class ClipboardDialog : DialogFragment(R.layout.dialog_home_clipboard) {

    /**
     * The binding is built by BindingInflater on first access, which here happens in
     * onViewCreated.
     */
    private val binding by viewBinding(BindingInflater())

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the no-title style and the ClipboardDialog theme
        // apply when the dialog window is created.
        setStyle(STYLE_NO_TITLE, com.example.savefromNew.R.style.ClipboardDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a URL argument the URL text stays empty and Paste gets no listener, leaving
        // Cancel as the only working button.
        arguments?.getString(ARGUMENT_URL)?.let { url ->
            with(binding) {
                tvUrl.text = url
                btnPaste.setOnClickListener { onClick(url) }
            }
        }

        binding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun onClick(url: String) {
        val fragment = BrowserFragment().apply {
            arguments = bundleOf(ARGUMENT_URL to url)
        }

        dismiss()
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out
            )

            replace(R.id.child_fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    // Binds the dialog's views and fails on the first missing one
    class BindingInflater : Function1<Fragment, DialogHomeClipboardBinding> {
        override operator fun invoke(fragment: Fragment): DialogHomeClipboardBinding {
            // requireView throws if the fragment has no view, so the binding can only be read
            // while the view exists.
            val view = fragment.requireView()

            val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
            val btnPaste = view.findViewById<Button>(R.id.btn_paste)
            val flow = view.findViewById<Flow>(R.id.flow)
            val ivImage = view.findViewById<ImageView>(R.id.iv_image)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvUrl = view.findViewById<TextView>(R.id.tv_url)

            return if (btnCancel == null
                || btnPaste == null
                || flow == null
                || ivImage == null
                || tvTitle == null
                || tvUrl == null
            ) {
                val idResName = view.resources.getResourceName(
                    when {
                        btnCancel == null -> R.id.btn_cancel
                        btnPaste == null -> R.id.btn_paste
                        flow == null -> R.id.flow
                        ivImage == null -> R.id.iv_image
                        tvTitle == null -> R.id.tv_title
                        tvUrl == null -> R.id.tv_url
                        else -> 0
                    }
                )

                throw NullPointerException("Missing required view with ID: $idResName")
            } else {
                // The root view is cast to ConstraintLayout, so a layout with another root type
                // throws ClassCastException.
                DialogHomeClipboardBinding(
                    view as ConstraintLayout,
                    btnCancel,
                    btnPaste,
                    flow,
                    ivImage,
                    tvTitle,
                    tvUrl
                )
            }
        }
    }

    companion object {
        /**
         * Key for the URL both in this dialog's arguments and in the BrowserFragment it opens.
         */
        const val ARGUMENT_URL = "argument_url"
    }
}
