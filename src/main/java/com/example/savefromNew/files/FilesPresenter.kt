/*
 * Presents the files browser screen. On first attach it subscribes in presenterScope to the stored
 * layout type, the sort order and the subscription feature, pushing matching icons and banner
 * visibility to the view. It also hands any search path from the arguments to the view once. The
 * layoutType and selectedTab fields hold the current UI state that the display toggle and search
 * button read, and fragment results go to FilesResultReference together with this presenter.
 */
package com.example.savefromNew.files

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import app.events.GetSubscriptionFeatureUseCase
import app.filebrowser.FilesResultReference
import app.filebrowser.FilesView
import app.view.helpers.getDrawableCompat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.pref.LayoutPreferences
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import moxy.MvpPresenter
import moxy.presenterScope
import app.sort.SortOrder
import app.sorting.SortingPreferences

class FilesPresenter(
    val context: Context,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val setLayoutTypeUseCase: LayoutPreferences,
    private val getSortTypeUseCase: SortingPreferences,
    val analyticsManager: AnalyticsManager,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,
    arguments: Bundle,
) : MvpPresenter<FilesView>() {

    private val tabIndex = arguments.getInt("argument_tab_index", 0)
    /**
     * Starts at the argument tab but stays mutable, and onSearchClick reads whatever value it
     * holds at click time.
     */
    var selectedTab = tabIndex
    var layoutType = LayoutType.LINEAR
    var isSubscribed = false
    /**
     * Bundle.getString with a default gives "" when the key is missing, which skips the hand-off
     * at the end of onFirstViewAttach.
     */
    private var filePath = arguments.getString("argument_show_file_path", "")

    override fun onFirstViewAttach() {
        setIconForSortMenu()

        viewState.selectTab(tabIndex)

        // Keeps layoutType in step with the stored preference, so the toggle in onMenuItemClick
        // flips from the current value.
        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                viewState.setDisplayTypeIcon(
                    context.getDrawableCompat(if (layoutType == LayoutType.LINEAR) { R.drawable.ic_files_display_type_grid } else { R.drawable.ic_files_display_type_list } )
                )
            }
            .launchIn(presenterScope)

        // A null feature shows the banner and leaves isSubscribed at its last value, which starts
        // as false.
        getSubscriptionFeatureUseCase
        .build()
        .onEach {
            if (it == null) {
                viewState.setBannerVisible(true)
            } else {
                isSubscribed = it.isSubscriptionActive
                viewState.setBannerVisible(!it.isSubscriptionActive)

            }
        }
        .launchIn(presenterScope)

        if (filePath.isNotEmpty()) {
            viewState.returnSearchResult(filePath)
            // Cleared after delivery so the path is handed to the view only once.
            filePath = ""
        }
    }

    /**
     * Each call launches another collector in presenterScope. The when lists six SortOrder values
     * with no else, so it covers every SortOrder value.
     */
    fun setIconForSortMenu() {
        getSortTypeUseCase.observeSortingType()
        .onEach {
            viewState.setSortIcon(
                when (it) {
                    SortOrder.NAME -> context.getDrawableCompat(R.drawable.ic_sort_name_asc)
                    SortOrder.DATE -> context.getDrawableCompat(R.drawable.ic_sort_date_asc)
                    SortOrder.SIZE -> context.getDrawableCompat(R.drawable.ic_sort_size_asc)
                    SortOrder.NAME_DESC -> context.getDrawableCompat(R.drawable.ic_sort_name_desc)
                    SortOrder.DATE_DESC -> context.getDrawableCompat(R.drawable.ic_sort_date_desc)
                    SortOrder.SIZE_DESC -> context.getDrawableCompat(R.drawable.ic_sort_size_desc)
                }
            )
        }
        .launchIn(presenterScope)
    }

    /** Child/parent fragment results registered by FilesFragment. */
    fun onFragmentResult(requestKey: String, result: Bundle) = FilesResultReference(this)(requestKey, result)

    /** The search bar: the request key tells SearchFragment which tab asked. */
    fun onSearchClick() {
        // Tabs 0 to 5 each get their own key. For example, selectedTab 3 sends
        // "request_key_images_start_search", and any other index falls back to
        // "request_key_search".
        val requestKey = when (selectedTab) {
            0 -> "request_key_all_files_start_search"
            1 -> "request_key_video_disable_select_mode"
            2 -> "request_key_audio_disable_select_mode"
            3 -> "request_key_images_start_search"
            4 -> "request_key_documents_start_search"
            5 -> "request_key_downloads_start_search"
            else -> "request_key_search"
        }
        viewState.openSearch(requestKey)
    }

    fun onMenuItemClick(itemId: Int) {
        // Item ids not listed here are ignored.
        when (itemId) {
            R.id.action_sort -> viewState.showSortDialog()
            R.id.action_new_folder -> viewState.clearCreateFolderResult()
            R.id.action_display_type -> {
                // The toggle sends LINEAR to GRID and any other value to LINEAR; the icon shows the other layout.
                layoutType = if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR
                // The write is launched without waiting, so the field and icon change at once. The
                // subscription started in onFirstViewAttach may then emit the stored value and set
                // layoutType again.
                setLayoutTypeUseCase.setLayoutType(layoutType).launchIn(presenterScope)
                viewState.setDisplayTypeIcon(
                    context.getDrawableCompat(if (layoutType == LayoutType.LINEAR) R.drawable.ic_files_display_type_grid else R.drawable.ic_files_display_type_list)
                )
                // Logs the new layout's enum name, for example "GRID" after toggling away from
                // LINEAR.
                analyticsManager.logEvent("files_layout_type", mapOf("layout_type" to layoutType.name))
            }
        }
    }
}
