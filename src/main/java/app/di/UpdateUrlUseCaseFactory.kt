package app.di

import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlinx.serialization.json.Json as JsonCodec
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.events.IsSubscriptionActiveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateUrlUseCaseFactory :
    Function2<Scope, ParametersHolder, GetUpdateUrlAndSaveConfigsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetUpdateUrlAndSaveConfigsUseCase {
        // If FirebaseRemoteConfig comes from RemoteConfigFactory, its defaults and settings tasks
        // may still be running when this use case receives it.
        return GetUpdateUrlAndSaveConfigsUseCase(
            remoteConfig = scope.get<FirebaseRemoteConfig>(),
            dataStore = scope.get(),
            settings = scope.get<IsSubscriptionActiveUseCase>(),
            json = scope.get<JsonCodec>(),
        )
    }
}
