package com.example.savefromNew.files

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import app.events.GetSubscriptionFeatureUseCase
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

internal class FilesPresenter(
    private val context: Context,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    private val setLayoutTypeUseCase: LayoutPreferences,
    private val getSortTypeUseCase: SortingPreferences,
    private val analyticsManager: AnalyticsManager,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,
    arguments: Bundle,
) : MvpPresenter<FilesView>() {

    /**
     * A missing tab index falls back to the first tab.
     */
    private val tabIndex = arguments.getInt("argument_tab_index", 0)
    private var selectedTab = tabIndex
    private var layoutType = LayoutType.LINEAR
    private var isSubscribed = false
    private var filePath = arguments.getString("argument_show_file_path", "")

    override fun onFirstViewAttach() {
        setIconForSortMenu()

        viewState.selectTab(tabIndex)

        // Flows launched in presenterScope stop when the presenter is destroyed. Each emission
        // refreshes the view.
        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                viewState.setDisplayTypeIcon(
                    context.getDrawableCompat(if (layoutType == LayoutType.LINEAR) { R.drawable.ic_files_display_type_grid } else { R.drawable.ic_files_display_type_list } )
                )
            }
            .launchIn(presenterScope)

        getSubscriptionFeatureUseCase
        .build()
        .onEach {
            // A null feature counts as not subscribed for the banner, but isSubscribed keeps its
            // previous value.
            if (it == null) {
                viewState.setBannerVisible(true)
            } else {
                isSubscribed = it.isSubscriptionActive
                viewState.setBannerVisible(!it.isSubscriptionActive)

            }
        }
        .launchIn(presenterScope)

        // The path is cleared once delivered, so the search result reaches the view only once.
        if (filePath.isNotEmpty()) {
            viewState.returnSearchResult(filePath)
            filePath = ""
        }
    }

    private fun setIconForSortMenu() {
        getSortTypeUseCase.observeSortingType()
        .onEach {
            viewState.setSortIcon(
                when (it) {
                    SortOrder.AZ -> context.getDrawableCompat(R.drawable.ic_sort_name_asc)
                    SortOrder.NEW -> context.getDrawableCompat(R.drawable.ic_sort_date_asc)
                    SortOrder.SMALL -> context.getDrawableCompat(R.drawable.ic_sort_size_asc)
                    SortOrder.ZA -> context.getDrawableCompat(R.drawable.ic_sort_name_desc)
                    SortOrder.OLD -> context.getDrawableCompat(R.drawable.ic_sort_date_desc)
                    SortOrder.LARGE -> context.getDrawableCompat(R.drawable.ic_sort_size_desc)
                }
            )
        }
        .launchIn(presenterScope)
    }
}
