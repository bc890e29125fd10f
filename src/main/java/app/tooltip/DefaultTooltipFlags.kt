package app.tooltip

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the stored tooltip flags; 15 sets the four low bits.
 */
object DefaultTooltipFlags : (Preferences) -> Int {
    // every tooltip flag is set while nothing is stored yet
    override fun invoke(stub: Preferences): Int = stub[NeedShowTooltipUseCase.tooltipsKey] ?: 15
}
