/*
 * Reads the last show time, and an absent key yields 0, so the tooltip counts as never shown.
 */
package app.wifi.tooltip

import androidx.datastore.preferences.core.Preferences

object LastShowTimeReader {
    operator fun invoke(preferences: Preferences): Long {
        return preferences[IsNeedWifiTooltipUseCase.lastShowTimeKey] ?: 0
    }
}
