package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call builds a new instance with its own coroutine scope. Nothing here reuses one across
 * resolutions, so sharing depends on how this factory is registered.
 */
object DatabaseModuleFactory :
    Function2<Scope, ParametersHolder, s0.b_2> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): s0.b_2 {
        // The backing file comes from DataStoreFileFactory
        val fileFactory = DataStoreFileFactory(scope)
        val migrations = mg.p_2.a
        val coroutineScope = fh.f_2.c(kotlinx.coroutines.Dispatchers.IO.plus(e.f_2.a(null, 1)))
        val serializer = s0.f_2.a
        val produceFile = s0.c_2(fileFactory)
        val initializers = f1.o_2.O(p0.d_2(migrations, null))
        return s0.b_2(
            p0.n_2(produceFile, serializer, initializers, q0.a_2(), coroutineScope),
        )
    }
}
