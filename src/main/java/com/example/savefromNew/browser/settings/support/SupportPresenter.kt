/*
 * Builds the extra text appended to a support email. When the first view attaches, the presenter
 * calls the settings store to get a string flow and collects it on the IO dispatcher inside
 * presenterScope. Each non-empty value is cached with a leading comma. onMailClick hands whatever
 * is cached at that moment to the view's sendEmail.
 */
package com.example.savefromNew.browser.settings.support

import app.support.SupportView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import settings.SettingsStore

class SupportPresenter(
        private val getEnabledFeaturesAsStringUseCase: SettingsStore
) : MvpPresenter<SupportView>() {


    /**
     * Stays empty until a non-empty value arrives. An empty emission keeps the old text, so
     * emitting "a" and then "" leaves ", a".
     */
    var featuresText: String = ""

    override fun onFirstViewAttach() {
        getEnabledFeaturesAsStringUseCase()
                .flowOn(Dispatchers.IO)
                .onEach {
                    if (it.isNotEmpty()) {
                        featuresText = ", $it"
                    }
                }
                .launchIn(presenterScope)
    }

    fun onMailClick() = viewState.sendEmail(featuresText)

}
