package com.example.savefromNew.subscription

import app.analytics.AnalyticsManager
import moxy.MvpPresenter
import app.mvp.view.DisableAdsView

/**
 * Declares no members, so only MvpPresenter's default lifecycle applies.
 */
class DisableAdsPresenter(
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<DisableAdsView>()
