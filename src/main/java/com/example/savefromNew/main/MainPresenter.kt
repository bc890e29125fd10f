/*
 * Runs the main screen's startup work and copies bundled sample files to external storage. When
 * the first view attaches, it starts several flows in presenterScope. The update-config result
 * either opens an update and exits, or loads an interstitial and asks for permissions. Download
 * flows are mirrored into view badges, and three reminder alarms are re-armed. isPremiumUser is
 * written by the first-launch flow and gates copySamplesToStorage, so a call made before that flow
 * emits sees the initial true.
 */
package com.example.savefromNew.main

import app.analytics.AnalyticsManager
import android.app.AlarmManager
import android.app.AlarmManager.RTC
import android.app.PendingIntent
import android.content.Context
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import com.example.savefromNew.common.notifications.RemindAlarmReceiver
import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import app.updateurl.DatabaseHolder
import app.updateurl.DatabaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lanverio.InterstitialAdListener
import app.lanverio.MainView
import moxy.MvpPresenter
import moxy.presenterScope
import app.prefs.PrefsKeys
import app.prefs.PrefsRepository
import app.rewarded.store.RewardedVideoKeys
import app.events.GetAndSaveSubscriptionInfoUseCase
import app.events.GetSubscriptionFeatureUseCase
import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.SubscriptionStatusStore
import app.view.helpers.getPendingIntentFlag2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.time.Duration.Companion.days

class MainPresenter(
    private val context: Context,
    private val getUpdateUrlAndSaveConfigsUseCase: GetUpdateUrlAndSaveConfigsUseCase,
    private val subscribeSuccessDownloadsUseCase: DatabaseRepository,
    private val subscribeRunningDownloadsUseCase: DatabaseHolder,
    val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,
    val setRewardedVideoShownUseCase: RewardedVideoKeys,
    val analyticsManager: AnalyticsManager,
    private val isFirstLaunchUseCase: PrefsKeys,
    private val disableFirstLaunchUseCase: PrefsRepository,
    private val getAndSaveSubscriptionInfoInDatastoreIfNeedUseCase: GetAndSaveSubscriptionInfoUseCase,
    val getSubscriptionStatusFromApiUseCase: GetSubscriptionStatusFromApiUseCase,
    val saveSubscriptionStatusUseCase: SubscriptionStatusStore
) : MvpPresenter<MainView>() {

    /**
     * Starts true and is replaced by each value that isFirstLaunchUseCase emits;
     * copySamplesToStorage returns at once while it is false.
     */
    internal var isPremiumUser = true

    internal var isReady = true

    private var isInitialized = false

    internal var isRequestPending = false

    internal var isRewardedVideoAdOpen = false

    /**
     * Copies each asset under "samples" to a file of the same name, so "samples/a.pdf" becomes
     * <external root>/DownloadHelper/Sample Files/a.pdf. FileOutputStream truncates and overwrites
     * any file already there.
     */
    fun copySamplesToStorage() {
        if (!isPremiumUser) {
            return
        }

        val root = File(Environment.getExternalStorageDirectory(), "DownloadHelper")
        val relativeLocation = "${root}/Sample Files"
        val relativeLocationFile = File(relativeLocation)
        // An IOException on any file stops the loop, and files copied before it stay in place.
        try {
            // mkdir creates no parents, so the root must be made before the subfolder; a false
            // result for an existing folder is ignored.
            root.mkdir()
            relativeLocationFile.mkdir()
            // A null listing skips copying entirely, and an empty one copies nothing.
            context.assets.list("samples")?.let { fileNames ->
                fileNames.forEach {
                    val file = File(relativeLocation + "/" + it)
                    val inputStream: InputStream = context.assets.open("samples/" + it)

                    // Both streams are closed by use, even when the copy throws.
                    inputStream.use { _ -> FileOutputStream(file).use { output ->
                        val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, inputStream.available()))
                        inputStream.copyTo(buffer)
                        output.write(buffer.toByteArray())
                    } }
                    // Runs after both streams are closed, so the scanner sees the complete file;
                    // no MIME types or callback are given.
                    MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Moxy calls this once for the first attached view; the launched flows end when presenterScope
     * is cancelled.
     */
    override fun onFirstViewAttach() {
        // flowOn moves only the upstream work to IO, so the onEach view calls run on
        // presenterScope's own dispatcher.
        getUpdateUrlAndSaveConfigsUseCase("web")
            .flowOn(Dispatchers.IO)
            .onEach {
                when (it) {
                    is GetUpdateUrlAndSaveConfigsUseCase.Result.Message -> {
                        viewState.openUpdate(it.message)
                        // exit is called straight after the update screen is requested, so startup
                        // goes no further in this branch.
                        viewState.exit()
                    }
                    is GetUpdateUrlAndSaveConfigsUseCase.Result.Success -> {
                        IronSource.loadInterstitial()
                        // The listener receives this presenter, so its callbacks can reach the
                        // presenter's flags and view.
                        IronSource.setInterstitialListener(InterstitialAdListener(this@MainPresenter))
                        viewState.requestPermissions()
                    }
                    is GetUpdateUrlAndSaveConfigsUseCase.Result.Failure -> {
                        // A failed config fetch still leads to the permission request, so startup
                        // is not blocked.
                        viewState.requestPermissions()
                    }
                }
            }
            .launchIn(presenterScope)

        // The flow is launched only for its side effects, and its values are ignored.
        getAndSaveSubscriptionInfoInDatastoreIfNeedUseCase()
            .launchIn(presenterScope)

        // Every emission shows the badge, whatever value it carries.
        subscribeSuccessDownloadsUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { viewState.setVisibleFilesBadge(true) }
            .launchIn(presenterScope)

        subscribeRunningDownloadsUseCase.subscribeRunningDownloads()
            .flowOn(Dispatchers.IO)
            .onEach { viewState.setCountDownloadBadge(it) }
            .launchIn(presenterScope)

        // On the first launch the flag is cleared right after it is read
        isFirstLaunchUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { isPremiumUser = it }
            .flatMapConcat { if (it) disableFirstLaunchUseCase() else flowOf(Unit) }
            .launchIn(presenterScope)

        // Reminder alarms 7, 14 and 28 days from now, each with its own request code
        val a = context.getSystemService(ALARM_SERVICE) as AlarmManager
        // One intent is shared by all three alarms, and only the request code tells their
        // PendingIntents apart.
        val intent2 = Intent(context, RemindAlarmReceiver::class.java)

        // Each pair is a delay in milliseconds and a request code; 7 days is 604,800,000 ms.
        listOf(
                Pair(7.days.inWholeMilliseconds, 1),
                Pair(14.days.inWholeMilliseconds, 2),
                Pair(28.days.inWholeMilliseconds, 3)
        ).forEach { pair ->
            val pendingIntent2 = PendingIntent.getBroadcast(
                    context,
                    pair.second,
                    intent2,
                    getPendingIntentFlag2()
            )

            // Cancelling first makes each attach restart the countdown from the current time.
            a.cancel(pendingIntent2)
            // RTC uses wall-clock time but does not wake the device, so the alarm fires at the
            // next wake after the due time.
            a.set(
                    RTC,
                    System.currentTimeMillis() + pair.first,
                    pendingIntent2
            )
        }
    }

    // Empty interstitial callbacks for listeners that only need the remaining ones
    abstract class InterstitialEventAdapter : InterstitialListener {
        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {}
        override fun onInterstitialAdOpened() {}
        override fun onInterstitialAdClicked() {}
        override fun onInterstitialAdShowSucceeded() {}
        /**
         * Show failures are ignored here as well, so a subclass that must react to them has to
         * override this method.
         */
        override fun onInterstitialAdShowFailed(error: IronSourceError?) {}
    }
}
