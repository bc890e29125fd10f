/*
 * Creates a TaggedWrapper from a ContextHolder fetched from the Koin scope under the DataStore
 * class; injection parameters are ignored.
 */
package app.di

import app.settings.TaggedWrapper
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaggedWrapperFactory : Lambda<TaggedWrapper>(2), Function2<Scope, ParametersHolder, TaggedWrapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TaggedWrapper {
        return TaggedWrapper(scope.get<ContextHolder>(androidx.datastore.core.DataStore::class, null, null))
    }
}
