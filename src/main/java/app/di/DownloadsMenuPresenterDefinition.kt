/*
 * Koin factory for DownloadsMenuPresenter. One dependency comes from the scope, and the Bundle
 * must be passed as an injection parameter by whoever requests the presenter.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadsMenuPresenterDefinition : (Scope, ParametersHolder) -> DownloadsMenuPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        DownloadsMenuPresenter(scope.get(), params.get<Bundle>())
}
