package app.tooltip

import s0.a_2

class SetTooltipFlagsAction(
    private val useCase: NeedShowTooltipUseCase,
    private val flags: Int,
    private val mask: Int
) : (a_2) -> Unit {
    override fun invoke(stub: a_2): Unit {
        // Only the mask bits are cleared. For example, flags 15 with mask 4 stores 11.
        stub.d(NeedShowTooltipUseCase.tooltipsKey, flags and mask.inv())
    }
}
