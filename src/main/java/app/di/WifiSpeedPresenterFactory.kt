/*
 * Supplies the wifi-tooltip use case with its two inputs; params are ignored.
 */
package app.di

import android.net.wifi.WifiManager
import app.wifi.tooltip.IsNeedWifiTooltipUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces IsNeedWifiTooltipUseCase, not a presenter, from the androidx.datastore.core.DataStore holder and the WifiManager
 * binding.
 */
object WifiSpeedPresenterFactory :
    Function2<Scope, ParametersHolder, IsNeedWifiTooltipUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsNeedWifiTooltipUseCase {
        // When WifiManagerFactory serves the WifiManager binding, the manager comes from the
        // application context. Koin matches the DataStore lookup by class alone.
        return IsNeedWifiTooltipUseCase(
            dataStore = scope.get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(),
            wifiManager = scope.get<WifiManager>(),
        )
    }
}
