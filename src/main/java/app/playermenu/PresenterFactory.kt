/*
 * Supplies the dialog's fragment parameters to Koin as the presenter's definition parameters.
 */
package app.playermenu

import app.view.helpers.getFragmentParams
import org.koin.core.parameter.ParametersDefinition

class PresenterFactory(val dialog: PlayerMenuDialog) : ParametersDefinition {
    override fun invoke() = dialog.getFragmentParams()

}
