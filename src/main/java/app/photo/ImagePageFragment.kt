/*
 * Full-screen image page for a pager: loads one image URI from its arguments into a zoomable
 * PhotoView with Glide and can hide the delete button. Deletion goes through the hosting
 * ImagesActivity, which supplies the pager's current item rather than this page's own URI, and a
 * DeleteFilesDialog that reports back under a fixed request key.
 */
package app.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.files.delete.DeleteFilesDialog
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import java.io.File
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.github.chrisbanes.photoview.PhotoView

class ImagePageFragment : Fragment() {

    var imageUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null when the fragment was created without arguments.
        imageUri = arguments?.getString(ARG_URI)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.fragment_view_pager_images, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deleteBtn = view.findViewById<View>(R.id.delete)
        // Without arguments the button keeps the layout's visibility; with arguments a missing
        // flag defaults to false, so the button shows.
        if (arguments != null) {
            val isHideDeleteButton = requireArguments().getBoolean(ARG_HIDE_DELETE_BUTTON, false)
            deleteBtn.isVisible = !isHideDeleteButton
        }
        deleteBtn.setOnClickListener { onDeleteClicked() }
        try {
            val photoView = view.findViewById<PhotoView>(R.id.image_view_image)
            Glide.with(this).load(imageUri).into(photoView)
        } catch (exception: Exception) {
        }
    }

    /** Asks to delete the page shown; the viewer drops the page once the dialog reports it deleted. */
    private fun onDeleteClicked() {
        // Only acts when hosted by ImagesActivity, otherwise the click does nothing; a null pager
        // falls back to index 0, and a URI without a path returns silently.
        val activity = activity as? ImagesActivity ?: return
        val absolutePath = activity.getUriAt(activity.viewPager?.currentItem ?: 0).path ?: return
        DeleteFilesDialog.newInstance(File(absolutePath).name, listOf(absolutePath), "request_key_image_file_deleted")
            .show(activity.supportFragmentManager, null)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        private const val ARG_URI = "argument_uri"
        private const val ARG_HIDE_DELETE_BUTTON = "argument_hide_delete_button"
    }
}
