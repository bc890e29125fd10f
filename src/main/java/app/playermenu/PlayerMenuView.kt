/*
 * Moxy view contract for the player menu. Under the interface-level OneExecution strategy,
 * commands run once on the attached view and are not replayed. The two AddToEndSingle setters keep
 * only their latest call and apply it again to a recreated view.
 */
package app.playermenu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution interface PlayerMenuView : MvpView {

    /* ----------
     * SINGLE
     * ------ */

    @AddToEndSingle fun setBackgroundListening(enabled: Boolean)

    /* ----------
     * OTHER
     * ----- */

    fun notifyRemoveFromQueue(position: Int)
    fun close()
    fun showSpeedDialog()
    fun showPathDialog(path: String)
    fun enterFullscreen()

    @AddToEndSingle fun setRemoveButtonVisible(
        alwaysVisible: Boolean,
        currentlyPlaying: Boolean = false,
        addedToPlaylist: Boolean = false,
    )
}
