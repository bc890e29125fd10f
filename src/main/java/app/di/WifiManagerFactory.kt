/*
 * Provides WifiManager by looking up the wifi system service on the application context.
 */
package app.di

import android.content.Context
import android.net.wifi.WifiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WifiManagerFactory :
    Function2<Scope, ParametersHolder, WifiManager> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): WifiManager {
        val context = scope.get<Context>()
        // Using the application context keeps the manager from being tied to an Activity context
        // the scope might hold.
        val applicationContext = context.applicationContext
        return applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
