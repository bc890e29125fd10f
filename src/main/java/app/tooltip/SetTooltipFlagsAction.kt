/*
 * Clears the mask's bits from the flags it was given; for example, flags 7 with mask 2 are stored
 * as 5.
 */
package app.tooltip

import androidx.datastore.preferences.core.MutablePreferences

class SetTooltipFlagsAction(
    private val useCase: NeedShowTooltipUseCase,
    private val flags: Int,
    private val mask: Int
) : (MutablePreferences) -> Unit {
    override fun invoke(stub: MutablePreferences): Unit {
        stub[NeedShowTooltipUseCase.tooltipsKey] = flags and mask.inv()
    }
}
