/*
 * Bottom-sheet player menu that forwards taps on its share, speed, remove-from-queue and
 * background-listening rows to a Moxy presenter obtained from Koin. It then carries out the
 * commands the presenter sends back. Results leave the sheet through the parent fragment manager,
 * either as a fragment result carrying the queue position or as child dialogs shown there. The
 * sheet opens fully expanded and cannot be dragged, and it can hide the system bars again for
 * fullscreen playback.
 */
package app.playermenu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogPlayerBinding
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.player.menu.PlayerMenuPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin
import app.dialog.sharing.SharingDialog
import app.speed.SpeedDialogFragment

class PlayerMenuDialog: MvpBottomSheetDialogFragment(), PlayerMenuView {
    /**
     * Koin builds the presenter with the parameters supplied by PresenterFactory; moxyPresenter
     * keeps one instance across configuration changes, so this lambda runs only when Moxy needs a
     * new presenter.
     */
    val presenter by moxyPresenter<PlayerMenuPresenter> {
        getKoin().get(parameters = PresenterFactory(this))
    }

    /**
     * Binds to the root returned by onCreateView, so binding is only usable while the view exists.
     */
    private val binding by viewBinding(DialogPlayerBinding::bind)

    /* ----------
     * PRESENTER
     * ------ */

    override fun setRemoveButtonVisible(
        alwaysVisible: Boolean,
        currentlyPlaying: Boolean,
        addedToPlaylist: Boolean,
    ) {
        // The row shows only when alwaysVisible is false, currentlyPlaying is true and
        // addedToPlaylist is false; for example, false, true, false gives an inner false, so the
        // row is visible, while any true alwaysVisible hides it.
        binding.tvRemoveFromQueue.isVisible = (alwaysVisible || !currentlyPlaying || addedToPlaylist).not()
    }
    override fun setBackgroundListening(enabled: Boolean) {
        binding.checkboxBackgroundListening.isChecked = enabled
    }
    override fun notifyRemoveFromQueue(position: Int) {
        // The parent's listener for this request key receives the position; if no listener is
        // registered yet, FragmentManager holds the result until one is.
        parentFragmentManager.setFragmentResult(
            "request_key_remove_track_from_queue",
            bundleOf("bundle_key_position" to position)
        )
    }
    override fun showPathDialog(path: String) { SharingDialog.newInstance(path).show(parentFragmentManager, null) }
    override fun showSpeedDialog() { SpeedDialogFragment().show(parentFragmentManager, null) }
    /**
     * Before Android R this uses the older systemUiVisibility flags; from R on it uses the insets
     * controller, which lets the bars reappear briefly on a swipe.
     */
    override fun enterFullscreen() {
        try {
            (requireActivity() as MainActivity).let { activity ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    WindowInsetsControllerCompat(activity.window, activity.window.decorView).run {
                        hide(WindowInsetsCompat.Type.systemBars())
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        } catch (exception: IllegalStateException) {
            // requireActivity throws IllegalStateException when the dialog is no longer attached
            // to an activity, for example on a command arriving after dismissal; the request is
            // then only logged.
            exception.printStackTrace()
        }
    }
    override fun close() { dismiss() }

    /* ----------
     * OTHER
     * ------ */

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Runs every time the dialog is shown, forcing the expanded state and turning off
            // dragging, so the sheet cannot be swiped down.
            setOnShowListener { (it as BottomSheetDialog).behavior.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_player, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val resumed = isResumed
        // Below Android 10 the system bars come back when the dialog closes, so hide them again
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && resumed) {
            // Goes through viewState, so Moxy dispatches this call like any other presenter
            // command.
            presenter.viewState.enterFullscreen()
        }
        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every row only reports the tap to the presenter, which decides which view command
        // follows.
        binding.tvShare.setOnClickListener { presenter.onClickShare() }
        binding.tvSpeed.setOnClickListener { presenter.onClickSpeed() }
        binding.tvRemoveFromQueue.setOnClickListener { presenter.onClickRemoveFromQueue() }
        binding.llBackgroundListening.setOnClickListener { presenter.onClickBackgroundPlayback() }
    }

    companion object PlayerMenuFactory {
        /**
         * Puts the four values under fixed keys in the fragment arguments, which Android keeps
         * when the fragment is recreated.
         */
        fun newInstance(

            path: String,
            position: Int,
            addedToPlaylist: Boolean,
            currentlyPlaying: Boolean
        ) = PlayerMenuDialog().apply { arguments = bundleOf(
            "argument_path" to path,
            "argument_position" to position,
            "argument_added_to_playlist" to addedToPlaylist,
            "argument_currently_playing" to currentlyPlaying,
        ) }
    }

}
