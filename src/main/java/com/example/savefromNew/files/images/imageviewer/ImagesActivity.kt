/*
 * Shows a swipeable full-screen pager of images. The images come from a share or view intent, from
 * a string-array extra, or, when that extra is empty, from the paths in the shared FileListHolder.
 * onCreate fills allUris and a parallel itemIds list, then wires the pager adapter, which reads
 * both lists through the enclosing activity. When a page reports a deletion through the fragment
 * result key, the current index is dropped from both lists together and the adapter is told to
 * refresh.
 */
package com.example.savefromNew.files.images.imageviewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import app.filebrowser.FileListHolder
import org.koin.android.ext.android.get
import app.photo.ImagePageFragment

class ImagesActivity : AppCompatActivity() {

    companion object {
        /**
         * Packs the list and options under the same extra keys that onCreate reads back;
         * startPosition is later applied without smooth scrolling.
         */
        fun createIntent(context: Context, images: List<String>, startPosition: Int = 0, hideDeleteButton: Boolean = false): Intent {
            val intent = Intent(context, ImagesActivity::class.java)
            intent.putExtra("argument_images", images.toTypedArray())
            intent.putExtra("argument_position", startPosition)
            intent.putExtra("argument_hide_delete_button", hideDeleteButton)
            return intent
        }
    }

    private var imageUris: List<String> = emptyList()

    private var allUris: List<String> = mutableListOf()

    private var itemIds: List<Long> = emptyList()

    var viewPager: ViewPager2? = null

    lateinit var pagerAdapter: ImagesPagerAdapter

    /**
     * Resolved from Koin only when the else branch below finds no image extras, so share and view
     * opens never touch the holder.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FileListHolder>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images)

        intent?.let { intent ->
            when {
                // Share and view intents are read on every creation; in-app opens use the extras
                // or the holder below.
                intent.action == Intent.ACTION_SEND && intent.type != null -> {
                    imageUris = listOf(intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM).toString())
                }
                intent.action == Intent.ACTION_VIEW && intent.type != null && intent.data != null -> {
                    imageUris = listOf(intent.data.toString())
                }
                else -> {
                    imageUris = intent.getStringArrayExtra("argument_images")?.toList() ?: emptyList()
                    if (imageUris.isEmpty()) {
                        imageUris = repositoryLazy.value.files.map { it.path }
                    }
                }
            }
            // Empty entries are dropped so every page has a string to parse; itemIds is then 0
            // until size, one id per remaining URI, aligned by index with allUris.
            allUris = imageUris.filterNotNull().filter { it.isNotEmpty() }
            itemIds = allUris.indices.map { it.toLong() }
        }

        pagerAdapter = ImagesPagerAdapter(this, intent.getBooleanExtra("argument_hide_delete_button", false))

        viewPager = findViewById<ViewPager2>(R.id.view_pager_images)
        viewPager?.adapter = pagerAdapter
        viewPager?.setCurrentItem(intent.getIntExtra("argument_position", 0), false)

        supportFragmentManager.setFragmentResultListener("request_key_image_file_deleted", this) { _, _ ->
            val current = viewPager?.currentItem
            // Surviving pages keep their ids. With ids [0, 1, 2] and page 1 deleted, itemIds
            // becomes [0, 2], so containsItem(1) is false and the adapter discards that fragment
            // while pages 0 and 2 keep theirs. Both lists must be filtered by the same index to
            // stay aligned.
            allUris = allUris.filterIndexed { idx, _ -> idx != current }
            itemIds = itemIds.filterIndexed { idx, _ -> idx != current }
            pagerAdapter.notifyDataSetChanged()
        }
    }

    fun getUriAt(position: Int): Uri {
        // Out-of-range positions give Uri.EMPTY instead of throwing, so a page created after a
        // deletion still gets a value.
        return if(allUris.size > position) Uri.parse(allUris[position]) else Uri.EMPTY
    }

    inner class ImagesPagerAdapter(activity: FragmentActivity, private val hideDeleteButton: Boolean) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

        override fun getItemCount() = allUris.size

        /**
         * Ids from itemIds rather than raw positions let FragmentStateAdapter tell which existing
         * fragments still belong after the list shrinks.
         */
        override fun getItemId(position: Int): Long = itemIds[position]

        override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

        override fun createFragment(position: Int): Fragment {

            val uri = getUriAt(position)

            val fragment = ImagePageFragment()
            // Each page receives its URI as a string plus the delete-button flag, which is shared
            // by the whole pager.
            fragment.arguments = bundleOf(
                "argument_uri" to uri.toString(),
                "argument_hide_delete_button" to hideDeleteButton
            )
            return fragment
        }

    }

}
