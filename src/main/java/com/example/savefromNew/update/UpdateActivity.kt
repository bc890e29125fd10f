/*
 * Update screen that passes the update button, the permission dialog's OK button and the storage
 * permission result to UpdatePresenter. It carries out the presenter's commands: showing or
 * dismissing the permission dialog, opening this app's settings page, requesting the permission,
 * swapping the info panel for a progress panel, showing percent progress or an error toast, and
 * launching the APK installer. The presenter comes from Koin with this activity's parameters.
 */
package com.example.savefromNew.update

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityUpdateBinding
import contracts.RequestPermission as RequestPermissionContract
import app.view.helpers.getActivityParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import updateview.UpdateView

class UpdateActivity : MvpAppCompatActivity(R.layout.activity_update), UpdateView {

    val binding by viewBinding(ActivityUpdateBinding::bind)
    val presenter by moxyPresenter {
        get<UpdatePresenter> { getActivityParams() }
    }

    private var dialog: AlertDialog? = null

    /**
     * Created as a field initializer because AndroidX requires result launchers to be registered
     * before the activity is started; the result goes straight to the presenter.
     */
    private val permissionLauncher = registerForActivityResult(
        RequestPermissionContract()
    ) { allGranted ->
        presenter.onPermissionsResult(allGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnUpdate.setOnClickListener { presenter.onBtnUpdateClicked() }
    }

    override fun showPermissionDialog() {
        // The dialog is kept so that dismissDialog can close it later.
        dialog = DialogBuilder(this, R.style.AlertDialog)
            .setView(R.layout.dialog_request_permissions)
            .setPositiveButton(R.string.app_ok, null)
            .show()
            .also {
                // Not cancelable, so a back press or outside touch cannot close it; only the
                // presenter's dismissDialog does.
                it.setCancelable(false)
                // The listener is attached after show because the button exists only then, and
                // replacing the default handler stops the click from closing the dialog by itself.
                it.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setOnClickListener { presenter.onPermissionDialogOkClicked() }
            }
    }

    override fun openAppSettings() {
        // The package URI built from this app's package name opens this app's own details page in
        // system settings.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { data = Uri.fromParts("package", packageName, null) }
            .also(::startActivity)
    }

    override fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun showProgress(percent: Int) {
        // The same percent drives the bar and the formatted text, so both always show the same
        // value.
        binding.pbDownloading.progress = percent
        binding.tvProgress.text = getString(R.string.update_progress, percent)
    }

    override fun installApk(uri: Uri) {
        Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Assigning flags replaces any flags set earlier, so the read grant has to be added
            // after this line for the installer to be able to open the URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also(::startActivity)
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun showDownloadProgress() {
        binding.llInfo.visibility = View.GONE
        binding.llProgress.visibility = View.VISIBLE
    }

    override fun showDownloadError() {
        Toast.makeText(
            this,
            getString(R.string.update_download_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
