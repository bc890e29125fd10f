package app.updateurl

import androidx.datastore.preferences.core.MutablePreferences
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

        target[TutorialPresenter.tutorialUrlKey] = useCase.tutorialUrl

        return
    }

}
