/*
 * Presenter that forwards help-and-support clicks to the view's showHelpScreen command.
 */
package com.example.savefromNew.browser.settings

import moxy.MvpPresenter
import settings.SettingsView

class SettingsPresenter : MvpPresenter<SettingsView>() {

    fun onHelpAndSupportClicked() = viewState.showHelpScreen()
}
