package app.backpress

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import moxy.MvpAppCompatFragment

abstract class BackPressFragment(layoutId: Int) : MvpAppCompatFragment(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity as? ComponentActivity ?: return
        // Tied to the fragment's lifecycle, so the callback only receives presses while the
        // fragment is started and is removed when it is destroyed.
        activity.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is disabled only while a press the fragment does not consume
                    // is passed on to the activity.
                    isEnabled = handleBackPress()
                    if (!isEnabled) {
                        // Re-dispatching with this callback disabled passes the press on to the
                        // activity.
                        requireActivity().onBackPressed()
                        isEnabled = true
                    }
                }
            },)
    }

    open fun handleBackPress(): Boolean {
        return false
    }
}
