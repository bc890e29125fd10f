/*
 * Sets up process-wide state at startup. It stores the application in a static field, starts Koin,
 * initializes each analytics tracker and logs a session start. It then asks the media scanner to
 * scan the DownloadHelper folder and initializes the mobile ads SDK. Koin must be started before
 * the analytics manager can be fetched from it, so the order of steps matters.
 */
package com.example.savefromNew

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import app.ads.AdsInitListener
import app.ads.KoinStartup
import app.analytics.AnalyticsManager
import com.example.savefromNew.files.FileItem
import com.google.android.gms.ads.MobileAds
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext as KoinGlobal
import kotlin.Unit as SessionState

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so later steps can reach App.instance; reading it before onCreate throws
        // UninitializedPropertyAccessException.
        instance = this
        val koinStartup = KoinStartup(this)
        KoinGlobal.startKoin(koinStartup)
        val analyticsManager: AnalyticsManager = getKoin().get(AnalyticsManager::class, null, null)
        analyticsManager.trackers.forEach { it.initialize() }
        analyticsManager.logEvent("app_session_start", emptyMap())
        val uri: Uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().absolutePath + "/DownloadHelper")
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = uri
        this.sendBroadcast(scanFileIntent)
        MobileAds.initialize(this, AdsInitListener.INSTANCE)
    }


    companion object {
        /**
         * Shared companion state that is mutable and held for the life of the process.
         */
        lateinit var instance: App

        @JvmField
        var liveData: MutableLiveData<SessionState> =
            MutableLiveData<SessionState>()

        @JvmField
        var fileItems: MutableList<FileItem> = ArrayList<FileItem>()
    }
}
