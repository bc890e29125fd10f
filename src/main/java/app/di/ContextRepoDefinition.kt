/*
 * Koin factory that builds a NotificationHelper, resolving both constructor arguments from the
 * scope by their expected types.
 */
package app.di

import app.notification.NotificationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextRepoDefinition : (Scope, ParametersHolder) -> NotificationHelper {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        NotificationHelper(scope.get(), scope.get())
}
