package app.di

import android.net.wifi.WifiManager
import app.wifi.tooltip.IsNeedWifiTooltipUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces IsNeedWifiTooltipUseCase, not a presenter, from the p0.h_2 holder and the WifiManager
 * binding.
 */
object WifiSpeedPresenterFactory :
    Function2<Scope, ParametersHolder, IsNeedWifiTooltipUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsNeedWifiTooltipUseCase {
        return IsNeedWifiTooltipUseCase(
            contextHolder = scope.get<p0.h_2>(),
            wifiManager = scope.get<WifiManager>(),
        )
    }
}
