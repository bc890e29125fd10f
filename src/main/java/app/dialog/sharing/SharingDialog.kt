/*
 * Shows a sharing dialog with a file's name, title and preview, and sends clicks on its three
 * controls to the presenter. The presenter answers by calling one of the share, open or close
 * commands. The file path reaches the dialog through the newInstance arguments, and Koin builds
 * the presenter with parameters taken from this dialog. The view is inflated in onCreateView and
 * wired in onViewCreated. The open commands either start another activity or add a player fragment
 * to MainActivity's container.
 */
package app.dialog.sharing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSharingBinding
import com.example.savefromNew.files.enities.FileType
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.sharing.SharingConfirmPresenter
import com.bumptech.glide.request.RequestOptions
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import com.bumptech.glide.load.MultiTransformation
import app.player.control.MediaPlayerFragment
import app.view.helpers.getDrawableCompat
import app.view.helpers.getMimeType
import app.view.helpers.presenterParameters
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SharingDialog : MvpAppCompatDialogFragment(), SharingView {
    /**
     * Binds to the fragment's own view, so it can only be used while that view exists.
     */
    private val binding by viewBinding(DialogSharingBinding::bind)
    val presenter by moxyPresenter { get<SharingConfirmPresenter> { presenterParameters(this@SharingDialog) } }

    @Override
    override fun setName(fileName: String) {
        binding.fileName.text = fileName
    }

    @Override
    override fun showPreview(uri: Uri, fileType: FileType) {
        // Photos and video frames round only their top corners, and type icons round all corners.
        // In both cases the image is cropped to centre first, so the rounding cuts the cropped
        // bitmap, with a margin of 0.
        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.app_corner_radius)
        val imageTransformation = MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.TOP))
        val iconTransformation = MultiTransformation(CenterCrop(), RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
        // Read once. When the fragment is detached it is null, and no preview is loaded.
        val context = context

        when (fileType) {
            FileType.AUDIO -> {
                if (context != null) {
                    Glide.with(context).load(getDrawableCompat(context, R.drawable.ic_files_type_audio))
                        .apply(RequestOptions().transform(iconTransformation))
                        .into(binding.image)
                }
            }
            FileType.VIDEO, FileType.IMAGE -> {
                if (context != null) {
                    // asBitmap decodes a still image from the uri, so videos and images share the
                    // same path.
                    Glide.with( context).asBitmap().load(uri)
                        .apply(RequestOptions().transform(imageTransformation))
                        .into(binding.image)
                }
            }
            FileType.DOCUMENT -> {
                if (context != null) {
                    Glide.with(context).load(getDrawableCompat(context, R.drawable.ic_document_files))
                        .apply(RequestOptions().transform(iconTransformation))
                        .into(binding.image)
                }
            }
        }
    }

    @Override
    override fun showTitle(text: String) {
        binding.title.text = text
    }

    @Override
    override fun shareFile(uri: Uri) {
        // Returns without sharing when the fragment is detached.
        val context = context ?: return
        // The stream extra together with the read-grant flag lets the receiving app open the uri.
        // The type falls back to an empty string when getMimeType returns null.
        val intent = Intent(Intent.ACTION_SEND, uri)
            .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_SUBJECT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType(getMimeType(uri, context).orEmpty())
        // The chooser asks the user to pick the target app.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    @Override
    override fun openImages(uri: Uri) {
        val context = context ?: return
        // The viewer receives a single-item list holding the uri as a string.
        val intent = ImagesActivity.Companion.createIntent(context, listOf(uri.toString()))
        startActivity(intent)
    }

    @Override
    override fun openPdfViewer(path: String, name: String) {
        // The extra keys file_path and file_name must match what PdfViewerActivity reads.
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("file_path", path)
            .putExtra("file_name", name)
        startActivity(intent)
    }

    @Override
    override fun openMediaPlayer(path: String) {
        try {
            val fragment = MediaPlayerFragment.newInstance(0, path, "", false)
            // The hosting activity must be a MainActivity to reach its player container.
            val mainActivity = requireActivity() as MainActivity
            val layout = mainActivity.findViewById<View>(R.id.fc_media_player_container)
            // The container is made visible before the player fragment is added into it.
            layout.visibility = View.VISIBLE

            // Putting the fragment on the back stack under this tag lets back navigation remove
            // the player.
            mainActivity.supportFragmentManager.beginTransaction()
                .add(R.id.fc_media_player_container, fragment, "MediaPlayerFragment")
                .setReorderingAllowed(true)
                .addToBackStack("MediaPlayerFragment")
                .commit()
        } catch (e: IllegalStateException) {
            // The catch covers IllegalStateException, which requireActivity throws when detached
            // and commit throws after state is saved. Only the stack trace is printed.
            e.printStackTrace()
        }
        // Runs whether or not the transaction succeeded, so the dialog always closes.
        dismiss()
    }

    @Override
    override fun closeDialog() {
        dismiss()
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The returned view is the one that binding later binds to.
        return layoutInflater.inflate(R.layout.dialog_sharing, container, false)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each control only reports the click, and the presenter chooses which view command
        // follows.
        binding.link.setOnClickListener { presenter.onShareClick() }
        binding.playerContainer.setOnClickListener { presenter.onMediaEditClick() }
        binding.pdfButton.setOnClickListener { presenter.onPdfEditClick() }
    }

    companion object {
        /**
         * The path may be null. It is stored under argument_path in the arguments.
         */
        fun newInstance(path: String?): SharingDialog = SharingDialog().apply {
            arguments = bundleOf("argument_path" to path)
        }
    }
}
