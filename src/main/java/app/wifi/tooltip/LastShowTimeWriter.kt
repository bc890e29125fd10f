/*
 * Stamps the current wall-clock milliseconds under the shared key into preferences that are being
 * edited.
 */
package app.wifi.tooltip

import androidx.datastore.preferences.core.MutablePreferences

object LastShowTimeWriter {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[IsNeedWifiTooltipUseCase.lastShowTimeKey] = System.currentTimeMillis()
    }
}
