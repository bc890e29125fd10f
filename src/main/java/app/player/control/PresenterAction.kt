package app.player.control

import app.view.helpers.ViewHelpers
import kotlin.jvm.internal.Lambda

internal class PresenterAction(private val presenter: MediaPlayerFragment) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each call reads the fragment parameters again; nothing is cached.
     */
    override fun invoke(): Any? {
        return ViewHelpers.getFragmentParams(presenter)
    }
}
