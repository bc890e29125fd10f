/*
 * Provides a kotlinx.serialization Json instance set up to tolerate unexpected or loosely
 * formatted input.
 */
package app.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Should be Singleton
 */
class JsonConfigDefinition : (Scope, ParametersHolder) -> Json {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        Json {
            // Keys with no matching property are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            // Accepts relaxed syntax, such as unquoted strings.
            isLenient = true
        }
}
