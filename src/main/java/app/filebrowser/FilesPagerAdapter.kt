/*
 * Supplies the six pages of FilesFragment's ViewPager2, creating a new fragment for each position
 * and tying the pages to that fragment's child manager and lifecycle. Position 0 is the all-files
 * page, the only tab where FilesFragment shows New folder.
 */
package app.filebrowser

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.files.browser.AllFilesFragment
import app.files.videoui.VideoFragment
import audio.presenter.AudioFragment
import app.files.view.ImagesFragment
import app.documents2.DocumentFragment
import altenex.ui.AlteNexFragment

class FilesPagerAdapter(fragment: FilesFragment) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.lifecycle
) {

    override fun getItemCount() = 6

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AllFilesFragment()
        1 -> VideoFragment()
        2 -> AudioFragment()
        4 -> DocumentFragment()
        3 -> ImagesFragment()
        5 -> AlteNexFragment()
        else -> error("Wrong position")
    }

}
