package app.tooltip

import androidx.datastore.preferences.core.Preferences as d_2

/**
 * Reads the stored tooltip flags; 15 sets the four low bits.
 */
object DefaultTooltipFlags : (d_2) -> Int {
    // every tooltip flag is set while nothing is stored yet
    override fun invoke(stub: d_2): Int = stub[NeedShowTooltipUseCase.tooltipsKey] ?: 15
}
