package app.tooltip

import androidx.datastore.preferences.core.MutablePreferences as a_2

class SetTooltipFlagsAction(
    private val useCase: NeedShowTooltipUseCase,
    private val flags: Int,
    private val mask: Int
) : (a_2) -> Unit {
    override fun invoke(stub: a_2): Unit {
        // Only the mask bits are cleared. For example, flags 15 with mask 4 stores 11.
        stub[NeedShowTooltipUseCase.tooltipsKey] = flags and mask.inv()
    }
}
