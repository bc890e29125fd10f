/*
 * Shows a PDF on a screen with a toolbar, taking the document either from a view or share intent
 * carrying a URI, or from the "file_name" and "file_path" extras. onCreate works out a local file
 * path, then sends the title and the file through the presenter's viewState, which calls
 * setToolbarTitle and setFile on this activity. The toolbar's back button takes the same route to
 * closeActivity. The presenter adds no logic of its own.
 */
package com.example.savefromNew.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityPdfViewerBinding
import app.view.helpers.getFileNameWithoutExtension
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin
import pdf.PdfViewerView
import java.io.File

class PdfViewerActivity :
    MvpAppCompatActivity(R.layout.activity_pdf_viewer),
    PdfViewerView {

    private val binding by viewBinding(ActivityPdfViewerBinding::bind)

    val presenter by moxyPresenter { getKoin().get<PdfViewerPresenter>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        binding.toolbar.navigationIcon
            ?.setTint(ContextCompat.getColor(this, R.color.app_action_buttons_color))

        // An intent without a MIME type is read through the file_name and file_path extras below.
        val intentIsFile = intent.type != null
        // Incoming files are read only on first creation; a recreated activity opened with a
        // file keeps the document already shown.
        if (intentIsFile && savedInstanceState == null) {
            // ACTION_VIEW carries the URI as its data and ACTION_SEND as the EXTRA_STREAM extra;
            // any other action gives null, so nothing is shown.
            when (intent.action) {
                Intent.ACTION_VIEW -> intent.data
                Intent.ACTION_SEND -> intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                else -> null
            }?.let { uri ->
                // Map content provider paths to a real file system path
                val filePath = uri.path
                    .orEmpty()
                    .run {
                        // Keeps the text after the last colon, so
                        // "/document/raw:/storage/emulated/0/Download/a.pdf" becomes
                        // "/storage/emulated/0/Download/a.pdf".
                        if (startsWith("/document/raw:")) {
                            split(":").last()
                        } else {
                            if (startsWith("/external_files")) {
                                // For example, "/external_files/Download/a.pdf" becomes
                                // "/storage/emulated/0/Download/a.pdf".
                                replace("/external_files", "/storage/emulated/0")
                            } else this
                        }
                    }
                    .let { path ->
                        // Any other path (a provider's document id) is no file on storage: the
                        // document is read through the resolver into a cache copy under its name.
                        if (File(path).exists()) return@let path
                        // Uses the provider's DISPLAY_NAME, falls back to the URI's last path
                        // segment, and uses an empty string if both are missing.
                        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
                        // File(name).name drops any directory parts, so the copy lands directly in
                        // cacheDir, and a later document with the same name overwrites it. A
                        // failed copy is swallowed by runCatching, and the cache path is returned
                        // anyway.
                        File(cacheDir, File(name).name).also { copy ->
                            runCatching {
                                contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
                            }
                        }.path
                    }

                presenter.viewState.setFile(filePath)
                // The toolbar title is taken from the resolved path, not the provider's display
                // name.
                presenter.viewState.setToolbarTitle(getFileNameWithoutExtension(filePath))
            }
        } else if (!intentIsFile) {
            // The title may be null, and a missing path becomes an empty string.
            val intentTitle = intent.getStringExtra("file_name")
            val intentPath = intent.getStringExtra("file_path").orEmpty()

            presenter.viewState.setToolbarTitle(intentTitle)
            presenter.viewState.setFile(intentPath)
        }

        binding.toolbar.setNavigationOnClickListener { presenter.viewState.closeActivity() }
    }

    override fun closeActivity() {
        finish()
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbar.title = title
    }

    override fun setFile(filePath: String) {
        binding.pdfView.apply {
            fromFile(File(filePath)).show()
        }
    }
}
