/*
 * Holds the DataStore and WifiManager that NeedWifiTooltipCheck reads. It also defines the shared
 * show-time key and the minimum gap between tooltip displays.
 */
package app.wifi.tooltip

import android.net.wifi.WifiManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.concurrent.TimeUnit

class IsNeedWifiTooltipUseCase(
    val dataStore: DataStore<Preferences>,
    val wifiManager: WifiManager,
) {
    companion object {
        val lastShowTimeKey = longPreferencesKey("wifi_tooltip_last_show_time")
        /**
         * This is one day, which is 86,400,000 ms.
         */
        val tooltipIntervalMillis = TimeUnit.DAYS.toMillis(1)
    }
}
