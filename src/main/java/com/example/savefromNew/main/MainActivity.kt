/*
 * Hosts the main screen with its bottom navigation, starts the IronSource ad SDK, shows badges the
 * presenter asks for, and decides what to open for each launching intent once storage access is
 * settled. The presenter calls requestPermissions, which runs routeByPermission. That either asks
 * for WRITE_EXTERNAL_STORAGE, opens the all-files-access settings page, or goes straight to
 * handleIncomingIntent. The permission result, the return from settings and the OK button of the
 * permission dialog all end in handleIncomingIntent. onNewIntent stores the new intent before
 * rerouting, because handleIncomingIntent reads the activity's current intent.
 */
package com.example.savefromNew.main

import app.analytics.AnalyticsManager
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.update.UpdateActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ironsource.mediationsdk.IronSource
import app.mvp.view.DisableAdsDialog
import app.events.GetSubscriptionStatusFromApiUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lanverio.FilteredFlow
import app.lanverio.MainRewardedListener
import app.lanverio.MainView
import app.lanverio.NavigationHelper
import app.lanverio.ResumeCoroutine
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get

class MainActivity : MvpAppCompatActivity(R.layout.activity_main), MainView {

    /**
     * The factory throws if any required view of the layout is missing, so first use of binding
     * belongs after setContentView in onCreate.
     */
    val binding by viewBinding(viewBinder = MainActivityBindingFactory())

    val presenter: MainPresenter by moxyPresenter { get() }

    val analytics: AnalyticsManager = get()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; the callback resumes intent handling whatever the user chose in
     * settings.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { handleIncomingIntent() }

    override fun showDisableAdsDialog() {
        DisableAdsDialog()
            .show(supportFragmentManager, null)
    }

    override fun openUpdate(url: String) {
        startActivity(Intent(this, UpdateActivity::class.java)
            .putExtra("extra_url", url)
        )
    }

    /**
     * clearNumber turns the badge into a plain dot with no count; visibility is set both with and
     * without the animate flag before the badge is redrawn.
     */
    override fun setVisibleFilesBadge(isLoading: Boolean) {
        val badge = binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_files)
        badge.setVisible(isLoading, false)
        badge.setVisible(isLoading)
        badge.clearNumber()
        badge.invalidateSelf()
        badge.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.app_red))
    }

    /**
     * A progress of 0 or less hides the badge; with at most two characters, larger counts are
     * shortened by the badge (12 shows as 9+).
     */
    override fun setCountDownloadBadge(progress: Int) {
        binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_downloads).also {
            it.setVisible(progress > 0)
            it.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.app_red))
            it.setMaxCharacterCount(2)
            it.setNumber(progress)
        }
    }

    override fun requestPermissions() = routeByPermission()

    override fun exit() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The rewarded-video listener is set before init and forwards the SDK's rewarded callbacks
        // to the presenter through MainRewardedListener.
        IronSource.setRewardedVideoListener(MainRewardedListener(presenter))
        IronSource.init(
            this, getString(R.string.iron_source_key),
            IronSource.AD_UNIT.BANNER,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO
        )
        // Every tab is routed through NavigationHelper with no argument bundle; returning true
        // keeps the tapped item shown as selected.
        binding.bottomNavigationBar.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_browser -> NavigationHelper.selectNavigationItem(this, R.id.navigation_browser, null, binding.bottomNavigationBar)
                R.id.navigation_files -> NavigationHelper.selectNavigationItem(this, R.id.navigation_files, null, binding.bottomNavigationBar)
                R.id.navigation_downloads -> NavigationHelper.selectNavigationItem(this, R.id.navigation_downloads, null, binding.bottomNavigationBar)
            }
            true
        }
    }

    override fun onPause() {
        super.onPause()
        // The ad SDK is told about pause and resume so it can follow the activity lifecycle.
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        // Each resume builds a new subscription-status flow and launches another collection in the
        // presenter's scope, so collection is tied to the presenter rather than to this activity
        // instance.
        val statusFlow = presenter.getSubscriptionStatusFromApiUseCase
            .build(GetSubscriptionStatusFromApiUseCase.Params("", ""))
        FilteredFlow(statusFlow)
            .onEach(ResumeCoroutine(presenter))
            .launchIn(presenter.presenterScope)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the extras of the new launch, not the first one, are
        // routed.
        setIntent(intent)
        routeByPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The platform delivers empty results when the request is interrupted; this is handled
        // like a denial.
        if (grantResults.isEmpty()) {
            showPermissionDialog()
            return
        }
        // Only the first result is checked because one permission is requested; -1 is denied, 0 is
        // granted, and any other value does nothing.
        when (grantResults[0]) {
            -1 -> {
                analytics.logEvent("app_access_media_deny")
                showPermissionDialog()
            }
            0 -> {
                analytics.logEvent("app_access_media_allow")
                // Even with the grant, a missing all-files access still leads to the blocking
                // dialog instead of routing the intent.
                if (needsAllFilesAccess()) {
                    showPermissionDialog()
                } else {
                    presenter.copySamplesToStorage()
                    handleIncomingIntent()
                }
            }
        }
    }

    // The first operand is always false in this build.
    fun needsAllFilesAccess(): Boolean =
        "web" != "web" &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            !Environment.isExternalStorageManager()

    /**
     * Opens this package's all-files-access page; if building that intent throws, it falls back to
     * the general settings action, and the return lands in permissionLauncher.
     */
    fun openAllFilesAccessSettings() {
        val intent = try {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                data = Uri.fromParts("package", packageName, "")
            }
        } catch (_: RuntimeException) {
            Intent().apply {
                action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            }
        }
        permissionLauncher.launch(intent, null)
    }

    fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The branches are checked in order, so a missing storage permission is asked for before
     * all-files access is considered.
     */
    fun routeByPermission() {
        when {
            !hasStoragePermission() -> {
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_ACCESS_EXTERNAL_STORAGE,
                )
            }

            hasStoragePermission() && needsAllFilesAccess() -> {
                // Android 11+: open the "All files access" settings page.
                openAllFilesAccessSettings()
            }

            else -> handleIncomingIntent()
        }
    }

    /**
     * Priority order: shared text link, downloads flag, media-player flag, data URI, file path,
     * then the browser tab. For example, an intent carrying both EXTRA_TEXT and
     * EXTRA_OPEN_DOWNLOADS opens the browser with the link.
     */
    fun handleIncomingIntent() {
        val sharedLink = intent.getStringExtra(Intent.EXTRA_TEXT)
        val openDownloads = intent.getBooleanExtra(EXTRA_OPEN_DOWNLOADS, false)
        val openMediaPlayer = intent.getBooleanExtra(EXTRA_MEDIA_PLAYER_OPEN, false)
        val mediaFilePath = intent.getStringExtra(EXTRA_MEDIA_FILE_PATH).orEmpty()
        val intentData: Uri? = intent.data

        if (sharedLink != null) {
            val bundle = bundleOf("argument_shared_link" to sharedLink)
            NavigationHelper.selectNavigationItem(this@MainActivity, R.id.navigation_browser, bundle, binding.bottomNavigationBar)
            analytics.logEvent("app_link_shared")
        }
        else if (openDownloads)
            selectTab(R.id.navigation_downloads)
        else if (openMediaPlayer)
            NavigationHelper.openMediaPlayer(this@MainActivity)

        else if (intentData != null)
            // The data URI is passed on as its string form.
            NavigationHelper.openMediaPlayer(this@MainActivity, "" + intentData)
        else if (mediaFilePath.isNotEmpty())
            NavigationHelper.openMediaPlayer(this@MainActivity, path = mediaFilePath)
        else
            selectTab(R.id.navigation_browser)
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and it always goes on
     * to route the intent.
     */
    fun showPermissionDialog() {
        MaterialAlertDialogBuilder(this@MainActivity, R.style.AlertDialog).apply {
            setView(R.layout.dialog_request_permissions)
            setPositiveButton(R.string.app_ok, null)
            setCancelable(false)
        }.show().apply {
            // The button only exists after show(), so the click handler is attached here rather
            // than through setPositiveButton.
            val button = getButton(DialogInterface.BUTTON_POSITIVE)
            button?.setOnClickListener {
                dismiss()
                handleIncomingIntent()
            }
        }
    }

    fun selectTab(itemId: Int) {
        // Setting the selected item fires the bottom bar's listener from onCreate, so navigation
        // still goes through NavigationHelper.
        binding.bottomNavigationBar.setSelectedItemId(itemId)
    }

    companion object {
        const val EXTRA_OPEN_DOWNLOADS = "extra_open_downloads"
        const val EXTRA_MEDIA_PLAYER_OPEN = "extra_media_player_open"
        const val EXTRA_MEDIA_FILE_PATH = "extra_media_file_path"
        /**
         * Passed with the storage request; onRequestPermissionsResult does not compare it.
         */
        const val REQUEST_ACCESS_EXTERNAL_STORAGE = 1
    }
}
