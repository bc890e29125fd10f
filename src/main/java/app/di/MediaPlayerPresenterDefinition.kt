/*
 * Koin factory for MediaPlayerPresenter. Eight dependencies are resolved from the scope by type,
 * and the caller must pass a Bundle as an injection parameter. The argument order follows the
 * constructor.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.player.MediaPlayerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaPlayerPresenterDefinition : (Scope, ParametersHolder) -> MediaPlayerPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        MediaPlayerPresenter(
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(),
            params.get<Bundle>()
        )
}
