/*
 * Zero-argument lambda that supplies Koin parameters for the given fragment. It builds them with
 * ViewHelpers.getFragmentParams each time it is invoked.
 */
package app.player.control

import app.view.helpers.ViewHelpers
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

internal class PresenterAction(private val presenter: MediaPlayerFragment) : Lambda<ParametersHolder>(0), () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return ViewHelpers.getFragmentParams(presenter)
    }
}
