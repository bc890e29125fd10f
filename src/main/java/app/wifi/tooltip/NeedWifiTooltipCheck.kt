/*
 * Decides whether the Wi-Fi tooltip is due, and when it is, records the new show time before
 * answering true.
 */
package app.wifi.tooltip

import app.datastore.editFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class NeedWifiTooltipCheck(
    private val useCase: IsNeedWifiTooltipUseCase,
) {
    operator fun invoke(lastShowTime: Long): Flow<Boolean> {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so with lastShowTime 0 the tooltip is due, but one shown
        // exactly 86,400,000 ms ago is not.
        val needShow = (currentTime - lastShowTime) > IsNeedWifiTooltipUseCase.tooltipIntervalMillis

        // The tooltip is due only when Wi-Fi is off and the interval has passed, and every value
        // from the edit flow maps to true.
        return if (!useCase.wifiManager.isWifiEnabled && needShow) {
            // Store the new show time, then report that the tooltip should be shown
            useCase.dataStore.editFlow { LastShowTimeWriter(it) }
                .map { true }
        } else {
            // This path emits once and never writes to the store.
            flowOf(false)
        }
    }
}
