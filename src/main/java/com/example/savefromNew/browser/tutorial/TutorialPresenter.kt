/*
 * Drives a tutorial screen. On first attach it logs an open event, then follows the stored
 * tutorial URL preference. A null or empty value is replaced by a built-in fallback, and each
 * result is pushed to the view. A fab click copies a bundled sample video into a folder on
 * external storage, asks the media scanner to index it, disables the fab, shows the second tooltip
 * and logs a finish event.
 */
package com.example.savefromNew.browser.tutorial

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.analytics.AnalyticsManager
import app.datastore.map
import app.tutorial.TutorialView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class TutorialPresenter(
    val context: Context,
    private val dataStore: DataStore<Preferences>,
    val analyticsManager: AnalyticsManager
) : MvpPresenter<TutorialView>() {

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("browser_demo_open")
        // Reads tutorial_url from each preferences snapshot, so a key that was never written gives
        // null here.
        dataStore.map { it[tutorialUrlKey] }
            .map {
                // Fall back to the default tutorial when no URL is stored
                if (it.isNullOrEmpty()) {
                    return@map "https://tutorial.example/story"
                } else return@map it
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                viewState.showUrl(it)
            }
            .launchIn(presenterScope)
    }

    fun onBackClick() = viewState.navigateBack()

    // Copies the sample video into the downloads folder and shows the second tooltip (ClickHandler case 4)
    fun onFabClick() {
        // Continues only if the folder already exists or mkdir creates it. mkdir makes just this
        // last level, and on failure the method returns before copying anything or touching the
        // view.
        val directory = File(Environment.getExternalStorageDirectory().toString() + "/DownloadHelper")
        if (!directory.exists() && !directory.mkdir()) return
        val samplePath = "$directory/Sample video.mp4"
        // use closes both streams even if the copy throws. Opening FileOutputStream on an existing
        // samplePath overwrites that file.
        context.assets.open("samples/Sample video.mp4").use { input ->
            FileOutputStream(samplePath).use { input.copyTo(it) }
        }
        // Sends a scan request with a file URI so the newly copied video gets indexed.
        context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(Uri.parse("file://$samplePath")))
        viewState.updateFabState(false)
        viewState.showSecondTooltip()
        analyticsManager.logEvent("browser_demo_finished")
    }

    companion object {
        private val tutorialUrlKey = stringPreferencesKey("tutorial_url")
    }

}
