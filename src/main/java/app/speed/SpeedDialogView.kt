/*
 * Moxy view contract: commands run once, except showSpeed, whose latest call is replayed on
 * reattach.
 */
package app.speed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SpeedDialogView: MvpView {
    @AddToEndSingle
    fun showSpeed(speed:Float)

    fun applyFullscreenUi()

    fun closeDialog()
}
