/*
 * Cancelable bottom-sheet dialog for choosing playback speed from seven fixed values. A tap marks
 * the chosen row, hands the value to the Koin-provided PlayerSpeedPresenter and dismisses. The
 * presenter can also drive the checkmark and the fullscreen step through its Moxy view state. On
 * dismissal below Android Q, while still resumed, it hides the hosting MainActivity's system bars
 * again.
 */
package app.speed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.player.speed.PlayerSpeedPresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SpeedDialogFragment : MvpAppCompatDialogFragment(), SpeedDialogView {

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    /**
     * Built through Koin inside Moxy's presenter delegate, so Moxy, not this fragment, owns the
     * presenter's lifetime.
     */
    private val presenter by moxyPresenter { get<PlayerSpeedPresenter>() }
    /**
     * Binds to requireView(), so the binding can be used only after onCreateView returns the
     * dialog_speed layout and before the view is destroyed.
     */
    private val binding by viewBinding(SpeedBindingFactory())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = layoutInflater.inflate(R.layout.dialog_speed, container, false)
        return rootView
    }

    /**
     * Only makes the matching checkmark visible and never hides the others; a speed outside these
     * seven values changes nothing. Exact float equality works because each value is exactly
     * representable in binary, e.g. 0.25F is exactly 1/4.
     */
    override fun showSpeed(speed: Float) {
        if (speed == 0.25F) binding.ivSpeed025.visibility = View.VISIBLE
        else if (speed == 0.5F) binding.ivSpeed05.visibility = View.VISIBLE
        else if (speed == 0.75F) binding.ivSpeed075.visibility = View.VISIBLE
        else if (speed == 1.0F) binding.ivSpeed1.visibility = View.VISIBLE
        else if (speed == 1.25F) binding.ivSpeed125.visibility = View.VISIBLE
        else if (speed == 1.5F) binding.ivSpeed15.visibility = View.VISIBLE
        else if (speed == 2.0F) binding.ivSpeed2.visibility = View.VISIBLE
    }

    private fun showCenterToast(string: String) {
        val toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row updates the checkmark locally first, then stores the speed through the
        // presenter, then dismisses.
        binding.tvSpeed025.setOnClickListener {
            showSpeed(0.25F)
            presenter.setPlaybackSpeed(0.25F)
            closeDialog()
        }
        binding.tvSpeed05.setOnClickListener {
            showCenterToast(getString(R.string.setting_was_saved))
            showSpeed(0.5F)
            presenter.setPlaybackSpeed(0.5F)
            closeDialog()
        }
        binding.tvSpeed075.setOnClickListener {
            showSpeed(0.75F)
            presenter.setPlaybackSpeed(0.75F)
            closeDialog()
        }
        binding.tvSpeed1.setOnClickListener {
            showSpeed(1.0F)
            presenter.setPlaybackSpeed(1.0F)
            closeDialog()
        }
        binding.tvSpeed125.setOnClickListener {
            showCenterToast(getString(R.string.setting_was_saved))
            showSpeed(1.25F)
            presenter.setPlaybackSpeed(1.25F)
            closeDialog()
        }
        binding.tvSpeed15.setOnClickListener {
            showSpeed(1.5F)
            presenter.setPlaybackSpeed(1.5F)
            closeDialog()
        }
        binding.tvSpeed2.setOnClickListener {
            showSpeed(2.0F)
            presenter.setPlaybackSpeed(2.0F)
            closeDialog()
        }
    }

    override fun closeDialog() { dismiss() }

    /**
     * Reapplies immersive mode through the presenter's view state before the dialog is torn down,
     * only below Android Q and only while the fragment is still resumed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val isResumed = isResumed
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isResumed) {
            presenter.viewState.applyFullscreenUi()
        }
        super.onDismiss(dialog)
    }
    override fun applyFullscreenUi() {
        try{
            val activity = this.requireActivity() as MainActivity
            // Android R and newer use the insets controller, where hidden bars reappear briefly on
            // swipe; older versions set the legacy sticky immersive flags on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)

                controller.apply {
                    hide(WindowInsetsCompat.Type.systemBars())

                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {

                val decorView: View = activity.window.decorView
                val uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                decorView.systemUiVisibility = uiOptions

            }
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }
}
