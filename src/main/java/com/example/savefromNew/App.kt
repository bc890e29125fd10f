package com.example.savefromNew

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.p_2
import app.ads.AdsInitListener
import app.ads.KoinStartup
import app.analytics.AnalyticsManager
import app.core.di.ModuleBootstrap
import com.example.savefromNew.files.FileItem
import com.google.android.gms.ads.MobileAds
import locator.KoinLocator
import context.KoinGlobal
import session.SessionState
import org.koin.core.error.KoinAppAlreadyStartedException

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val koinStartup = KoinStartup(this)
        // The registry check and the assignment share one lock, so a second start throws instead
        // of replacing the registry.
        synchronized(KoinGlobal.lock) {
            val bootstrap = ModuleBootstrap()
            if (KoinGlobal.registry != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            KoinGlobal.registry = bootstrap.registry
            koinStartup.configure(bootstrap)
            bootstrap.createEagerInstances()
        }
        // Analytics is fetched only after the registry is set and eager instances are created.
        val analyticsManager: AnalyticsManager = KoinLocator.getKoin(this).get(AnalyticsManager::class, null, null)
        analyticsManager.trackers.forEach { it.initialize() }
        analyticsManager.logEvent("app_session_start", emptyMap())
        // Asks the media scanner to index the DownloadHelper folder under external storage.
        val uri: Uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().absolutePath + "/DownloadHelper")
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = uri
        this.sendBroadcast(scanFileIntent)
        MobileAds.initialize(this, AdsInitListener)
    }


    companion object {
        var liveData: p_2<SessionState> =
            p_2<SessionState>()

        var fileItems: MutableList<FileItem> = ArrayList<FileItem>()
    }
}
