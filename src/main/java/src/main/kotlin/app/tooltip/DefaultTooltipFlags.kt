package app.tooltip

import s0.d_2

/**
 * Reads the stored tooltip flags; 15 sets the four low bits.
 */
object DefaultTooltipFlags : (d_2) -> Int {
    // every tooltip flag is set while nothing is stored yet
    override fun invoke(stub: d_2): Int = stub.b(NeedShowTooltipUseCase.tooltipsKey) ?: 15
}
