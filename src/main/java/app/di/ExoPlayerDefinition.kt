/*
 * Koin factory that builds a new ExoPlayer from the scope's Context on every invocation, using the
 * builder's default settings.
 */
package app.di

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExoPlayerDefinition : (Scope, ParametersHolder) -> ExoPlayer {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        ExoPlayer.Builder(scope.get<Context>()).build()
}
