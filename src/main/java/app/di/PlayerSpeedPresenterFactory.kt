/*
 * Builds PlayerSpeedPresenter from AnalyticsManager and the scope's ExoPlayer. The presenter acts
 * on whichever player instance that binding supplies, whether shared or new.
 */
package app.di

import app.analytics.AnalyticsManager
import com.example.savefromNew.player.speed.PlayerSpeedPresenter
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerSpeedPresenterFactory :
    Function2<Scope, ParametersHolder, PlayerSpeedPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): PlayerSpeedPresenter {
        return PlayerSpeedPresenter(
            analyticsManager = scope.get<AnalyticsManager>(),
            exoPlayer = scope.get<ExoPlayer>(),
        )
    }
}
