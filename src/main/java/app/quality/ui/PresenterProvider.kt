/*
 * Supplies the dialog's fragment parameters as a function for presenter creation.
 */
package app.quality.ui

import app.view.helpers.ViewHelpers

class PresenterProvider(private val dialog: QualityDialog) : () -> Any? {
    override fun invoke(): Any? = ViewHelpers.getFragmentParams(dialog)
}
