package app.events

import androidx.datastore.preferences.core.Preferences

/** Reads user params (invoice id and email) from preferences store. */
object UserParamsMapper : (Preferences) -> UserDataRepository.Params {
    override fun invoke(preferences: Preferences): UserDataRepository.Params {
        // A missing key yields an empty string, so an absent value and a stored empty value look
        // the same to callers.
        val id = preferences[SaveParamsUseCase.invoiceIdKey] ?: ""
        val email = preferences[SaveParamsUseCase.emailKey] ?: ""
        return UserDataRepository.Params(id = id, email = email)
    }
}
