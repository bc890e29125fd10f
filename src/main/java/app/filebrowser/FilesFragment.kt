/*
 * Hosts the file browser screen: a toolbar, a search bar, a banner, a ViewPager2 of tab pages and
 * a child container that search is placed in. It is the Moxy view for FilesPresenter. Search-bar
 * and menu taps go to the presenter, and the presenter drives tab selection, menu state, icons and
 * search back through FilesView. Results move through the child fragment manager: incoming keys
 * reach the presenter, and this class sends results down with setFragmentResult.
 */
package app.filebrowser

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.fragment.fragmentListener
import app.files.search.SearchFragment
import app.files.sort.SortBottomSheetDialogFragment
import app.view.helpers.loadBanner
import app.backpress.BackPressFragment as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.files.FilesPresenter
import com.google.android.material.tabs.TabLayoutMediator
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.getDefaultScope as getKoinScope

class FilesFragment : BaseFragment(R.layout.fragment_files), FilesView {

    override fun clearCreateFolderResult() {
        // Sent down to the tabs (AllFilesFragment listens on its parent manager).
        childFragmentManager.setFragmentResult("request_key_all_files_create_folder", Bundle())
    }

    override fun setSortIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = icon
    }

    /**
     * Only tab 0 offers New folder. For any other tab, such as position 2, the title resets to
     * navigation_files and the navigation icon is removed. Sort and display type stay visible, and
     * the selection actions are hidden on every tab.
     */
    override fun updateMenuForTab(position: Int) {
        with(binding.toolbar) {
            if (position != 0) {
                setTitle(R.string.navigation_files)
                navigationIcon = null
            }
            menu.findItem(R.id.action_new_folder).isVisible = position == 0
            menu.findItem(R.id.action_move_to).isVisible = false
            menu.findItem(R.id.action_sort).isVisible = true
            menu.findItem(R.id.action_display_type).isVisible = true
            menu.findItem(R.id.action_share).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_select_all).isVisible = false
            menu.findItem(R.id.action_unselect_all).isVisible = false
        }
    }

    override fun closeSearch() {
        // Pops only while the page tagged by openSearch is present, so with no search open the
        // child back stack is left untouched.
        val searchFragment = childFragmentManager.findFragmentByTag("search_tag")
        if (searchFragment != null) {
            childFragmentManager.popBackStack()
        }
    }

    override fun clearFragmentResult(requestKey: String) {
        childFragmentManager.setFragmentResult(requestKey, Bundle())
    }

    override fun returnSearchResult(filePath: String) {
        val result =
            bundleOf("result_key_search_show_file" to filePath)
        // The path is published before popBackStack, so the listener for this key receives it as
        // the search page closes.
        childFragmentManager.setFragmentResult("request_key_all_files_show_file", result)
        childFragmentManager.popBackStack()
    }

    override fun setBannerVisible(isVisible: Boolean) {
        binding.flBannerContainer.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun selectTab(position: Int) {
        // Both the tab and the pager are set, the pager without smooth scrolling, so the page
        // jumps straight to position.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        binding.viewPager.setCurrentItem(position, false)
    }

    // MOXY
    val presenter by MoxyKtxDelegate<FilesPresenter>(
        mvpDelegate,
        FilesPresenter::class.java.name + "." + "presenter"
    ) {
        // Moxy stores the presenter under the class-name key above. This factory resolves it from
        // the Koin scope, with parameters supplied by FilesScopeProvider.
        getKoinScope().get<FilesPresenter>(FilesPresenter::class, null, FilesScopeProvider(this))
    }

    private val binding by viewBinding(FilesBindingFactory())

    private lateinit var adapter: FilesPagerAdapter

    override fun setDisplayTypeIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = icon
    }

    override fun showSortDialog() {
        SortBottomSheetDialogFragment().show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = FilesPagerAdapter(this)
        binding.viewPager.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(FilesTabListener(this))

        // Every tab gets the same selector drawable and no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.icon = ContextCompat.getDrawable(requireContext(), R.drawable.selector_file_tab)
        }.attach()

        // Results for the three child keys and the one parent key all go to
        // presenter.onFragmentResult.
        fragmentListener {
            childRequestKey("request_key_files_sort")
            childRequestKey("request_key_files_open_all_files")
            childRequestKey("request_key_files_banner_visibility")

            parentRequestKey("request_key_files_bottom_navigation_changed")

            onResult(presenter::onFragmentResult)
        }

        binding.clSearch.setOnClickListener { presenter.onSearchClick() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            presenter.onMenuItemClick(item.itemId)
            // Returning true marks every item as handled, whatever the presenter does with it.
            true
        }
        binding.flBannerContainer.loadBanner(getString(R.string.admob_banner))
    }

    override fun openSearch(requestKey: String) {
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                SearchFragment().apply { arguments = bundleOf("argument_request_key" to requestKey) },
                "search_tag"
            )
            setReorderingAllowed(true)
            // Putting search on the back stack lets Back, closeSearch and returnSearchResult pop
            // it off again.
            addToBackStack(null)
            commit()
        }
    }

    companion object {
        // The delegated properties, as the Java click holders read them
        @JvmField
        val propertyRefs = arrayOf<kotlin.reflect.KProperty<Any>>()
    }
}
