/*
 * Binds DialogSpeedBinding to a fragment's existing root view, so that view must already exist.
 */
package app.speed

import androidx.fragment.app.Fragment
import com.example.savefromNew.databinding.DialogSpeedBinding

class SpeedBindingFactory : (Fragment) -> DialogSpeedBinding {

    override fun invoke(fragment: Fragment) =
        DialogSpeedBinding.bind(fragment.requireView())
}
