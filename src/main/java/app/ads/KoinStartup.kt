/*
 * Configures a Koin application: turns off its Android logging, registers the App instance as the
 * Android context, and loads the core, data and feature modules in that order.
 */
package app.ads

import app.di.AppModules
import com.example.savefromNew.App
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

class KoinStartup(
    @JvmField val app: App
) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidLogger(Level.NONE)
        koinApplication.androidContext(app)
        koinApplication.modules(
            AppModules.coreModule,
            AppModules.dataModule,
            AppModules.featureModule
        )
    }
}
