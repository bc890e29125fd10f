/*
 * Keeps a sort sheet in step with the stored sorting preference. On first attach it collects the
 * observed sort type in presenterScope and selects it in the view. A click writes the new order
 * through a flow, and each emission of that flow runs SortClickCoroutine with this presenter and
 * the chosen order.
 */
package com.example.savefromNew.files.sort

import app.analytics.AnalyticsManager
import app.sorting.SortingPreferenceKeys
import app.sorting.SortingPreferences
import app.files.sort.SortClickCoroutine
import app.files.sort.SortView
import app.sort.SortOrder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class SortPresenter(
    private val getSortTypeUseCase: SortingPreferences,
    private val setSortTypeUseCase: SortingPreferenceKeys,
    val analyticsManager: AnalyticsManager,
) : MvpPresenter<SortView>() {

    override fun onFirstViewAttach() {
        getSortTypeUseCase.observeSortingType().onEach { viewState.selectSortType(it) }.launchIn(presenterScope)
    }

    /** Saves the choice, then updates the sheet and tells every list to reload (SortClickCoroutine). */
    fun sortClick(sortType: SortOrder) {
        setSortTypeUseCase.setSortingType(sortType)
            .onEach { SortClickCoroutine(this, sortType) }
            .launchIn(presenterScope)
    }
}
