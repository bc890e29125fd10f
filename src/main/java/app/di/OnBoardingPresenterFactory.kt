/*
 * Creates an OnBoardingPresenter whose only dependency is the Android Context taken from the Koin
 * scope; injection parameters are ignored.
 */
package app.di

import android.content.Context
import com.example.savefromNew.onboarding.OnBoardingPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnBoardingPresenterFactory : Lambda<OnBoardingPresenter>(2), Function2<Scope, ParametersHolder, OnBoardingPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnBoardingPresenter {
        return OnBoardingPresenter(scope.get<Context>(Context::class, null, null))
    }
}
