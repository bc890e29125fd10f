/*
 * Dialog for sharing files: it renders the name, header and thumbnail the presenter sends and
 * turns button taps into presenter calls. Opening a file starts the image viewer, the PDF viewer
 * or a media player fragment inside MainActivity, then dismisses the dialog. Sharing sends the
 * URIs through the system chooser and then posts a fragment result under the request key given to
 * newInstance. The presenter gets its arguments through the fragment parameters passed to Koin.
 */
package files.sharing.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.fragment.sendFragmentResult
import app.player.control.MediaPlayerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSharingBinding
import com.example.savefromNew.files.enities.FileType
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.files.share.SharingPresenter
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as CornerRadiusTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ThumbnailCrop
import app.view.helpers.getDrawableCompat
import app.view.helpers.getFragmentParams
import app.view.helpers.getMimeType
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SharingDialogFragment : MvpAppCompatDialogFragment(), SharingView {

    companion object SharingDialogFactory {
        /**
         * Paths are copied into an ArrayList and stored under argument_paths, next to the request
         * key under argument_request_key.
         */
        fun newInstance(paths: List<String>, requestKey: String): SharingDialogFragment {
            return SharingDialogFragment().apply {
                arguments = bundleOf(
                    "argument_paths" to ArrayList(paths),
                    "argument_request_key" to requestKey
                )
            }
        }
    }

    private val binding: DialogSharingBinding by viewBinding(DialogSharingBinding::bind)
    /**
     * The presenter is resolved from Koin with this fragment's parameters; moxyPresenter keeps it
     * across configuration changes instead of building a new one.
     */
    val presenter: SharingPresenter by moxyPresenter { get<SharingPresenter> { getFragmentParams() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated unattached, and the binding delegate binds to this view when
        // onViewCreated first touches it.
        return layoutInflater.inflate(R.layout.dialog_sharing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            playerContainer.setOnClickListener { presenter.playSelected() }
            // Close is routed through viewState so the command passes Moxy's view state, which
            // calls close below and dismisses.
            close.setOnClickListener { presenter.viewState.close() }
            link.setOnClickListener { presenter.shareWithAllEventListeners() }
        }
    }

    override fun setName(fileName: String) {
        binding.fileName.text = fileName
    }

    override fun setHeader(text: String) {
        binding.title.text = text
    }

    override fun openImage(uri: Uri) {
        // With no context, no viewer is started, but the dialog is still dismissed.
        context?.let {
            // The viewer receives a single-element list holding this URI and opens it at index 0.
            val intent = ImagesActivity.createIntent(
                it,
                listOf(uri.toString()),
                0,
                true
            )
            startActivity(intent)
            presenter.viewState.close()
        }
        dismiss()
    }

    override fun openPdf(path: String, name: String) {
        // PdfViewerActivity receives the path and display name as the extras file_path and
        // file_name.
        val intent = Intent(
            activity,
            PdfViewerActivity::class.java
        ).putExtra("file_path", path)
            .putExtra("file_name", name)
        startActivity(intent)
        dismiss()
    }

    override fun openMediaPlayer() {
        val filePath = ""
        val uri = ""
        val isStream = false
        try {
            val activity = requireActivity() as MainActivity
            val fragmentMediaPlayer: MediaPlayerFragment = MediaPlayerFragment.newInstance(0, filePath, uri, isStream)
            // The player container is made visible before the transaction puts the fragment into
            // it.
            activity.findViewById<View>(R.id.fc_media_player_container).visibility = View.VISIBLE
            activity.supportFragmentManager.commit {
                replace(
                    R.id.fc_media_player_container,
                    fragmentMediaPlayer,
                    "MediaPlayerFragment"
                )
                setReorderingAllowed(true)
                // Adding the transaction to the back stack lets Back remove the player fragment
                // again.
                addToBackStack("MediaPlayerFragment")
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        dismiss()
    }

    override fun shareFiles(uris: List<Uri>, requestKey: String) {
        if (context != null) {
            val mimeType = context?.let { uris.first().getMimeType(it) } ?: "*/*"
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType(mimeType)
            val chooser = Intent.createChooser(intent, getString(R.string.share))
            startActivity(chooser)
            // Reports the share back to the caller under requestKey
            sendFragmentResult(requestKey)
        }
    }

    override fun loadThumbnail(uri: Uri, fileType: FileType) {
        // Media thumbnails and type icons use the same crop and radius; only the last
        // transformation argument differs (TOP against ALL).
        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.app_corner_radius)
        val requestOptions = MultiTransformation(ThumbnailCrop(), CornerRadiusTransformation(cornerRadius, 0, CornerRadiusTransformation.CornerType.TOP))
        val requestOptionsFiles = MultiTransformation(ThumbnailCrop(), CornerRadiusTransformation(cornerRadius, 0, CornerRadiusTransformation.CornerType.ALL))
        // Audio and documents load a fixed type icon with all corners rounded. Images and videos
        // load the URI itself as a bitmap with only the top corners rounded. Any other type leaves
        // the image untouched.
        when (fileType) {
            FileType.AUDIO -> {
                context?.let {
                    Glide.with(it)
                        .load(it.getDrawableCompat(R.drawable.ic_files_type_audio))
                        .apply(RequestOptions().transform(requestOptionsFiles))
                        .into(binding.image)
                }
            }

            FileType.IMAGE, FileType.VIDEO -> {
                context?.let {
                    Glide.with(it)
                        .asBitmap()
                        .load(uri)
                        .apply(RequestOptions().transform(requestOptions))
                        .into(binding.image)
                }
            }

            FileType.DOCUMENT -> {
                context?.let {
                    Glide.with(it)
                        .load(it.getDrawableCompat(R.drawable.ic_document_files))
                        .apply(RequestOptions().transform(requestOptionsFiles))
                        .into(binding.image)
                }
            }

            else -> {}
        }
    }

    /**
     * The dialog is dismissed directly, with no extra state to clean up.
     */
    override fun close() {
        dismiss()
    }
}
