/*
 * Supplies the AlarmManager by asking the scope's Context for the alarm system service; the cast
 * throws if that lookup returns null.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlarmManagerFactory :
    Function2<Scope, ParametersHolder, AlarmManager> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AlarmManager {
        return scope.get<Context>()
            .getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
