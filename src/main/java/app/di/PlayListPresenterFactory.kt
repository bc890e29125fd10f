/*
 * Builds a PlayListPresenter from six dependencies, all resolved by type from the Koin scope; no
 * lookup parameters are read.
 */
package app.di

import com.example.savefromNew.player.playlist.PlayListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlayListPresenterFactory = { scope: Scope, params: ParametersHolder ->
    PlayListPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
