package app.updateurl

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase

/**
 * Writes the presets of the fetched config into the preferences.
 */
class BrowserPresetsConfigurer(
    private val useCase: GetUpdateUrlAndSaveConfigsUseCase.ConfigState,
) {

    fun configure(target: MutablePreferences) {

        // Each call overwrites both keys with the fetched values, replacing whatever was stored
        // before.
        target[GetInfoFromYoutubeUseCase.signaturePreferenceKey] = useCase.signature

        // TutorialPresenter.tutorialUrlKey (private there): the same "tutorial_url" key.
        target[stringPreferencesKey("tutorial_url")] = useCase.tutorialUrl

        return
    }

}
