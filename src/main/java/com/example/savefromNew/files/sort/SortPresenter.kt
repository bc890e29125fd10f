package com.example.savefromNew.files.sort

import app.analytics.AnalyticsManager
import app.sorting.SortingPreferenceKeys
import app.sorting.SortingPreferences
import app.files.sort.SortView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class SortPresenter(
    private val getSortTypeUseCase: SortingPreferences,
    private val setSortTypeUseCase: SortingPreferenceKeys,
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<SortView>() {

    override fun onFirstViewAttach() {
        // Runs in presenterScope, so every stored sort type change reaches the view until the
        // presenter is destroyed.
        getSortTypeUseCase.observeSortingType().onEach { viewState.selectSortType(it) }.launchIn(presenterScope)
    }

}
