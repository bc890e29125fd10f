/*
 * Opens private-mode SharedPreferences, with a file name derived from the package name of the
 * Context held in the Koin scope.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedPreferencesDefinition : (Scope, ParametersHolder) -> SharedPreferences {

    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences {
        val context: Context = scope.get()
        // Dots become underscores, so the package a.b.c maps to the preferences file a_b_c.
        val sharedPrefsFile = context.packageName.replace('.', '_')
        return context.getSharedPreferences(sharedPrefsFile, Context.MODE_PRIVATE)
    }
}
