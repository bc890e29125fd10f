/*
 * Resolves download quality options for a pasted link. handleUrl validates the link, then takes
 * the YouTube use case's result, or on Failure loads a savefrom page into the view, waits for the
 * next value on urlChannel and parses it. Results update qualityContents and the view and are
 * logged to analytics. onFirstViewAttach wires the tooltip, the local server restart and the
 * subscription state.
 */
package com.example.savefromNew.browser.browser

import app.analytics.AnalyticsManager
import app.browser.BrowserView
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import com.example.savefromNew.browser.quality.QualityPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import app.remote.LocalPageServer
import app.remote.SaveFromApi
import app.events.GetSubscriptionFeatureUseCase
import app.tooltip.NeedShowTooltipUseCase
import app.view.helpers.getHost2
import app.view.helpers.getSourceName

class BrowserPresenter(
    private val getInfoFromYoutubeUseCase: GetInfoFromYoutubeUseCase,
    private val parseFromSavefromUseCase: ParseFromSavefromUseCase,
    val api: SaveFromApi,
    val httpServer: LocalPageServer,
    private val analyticsManager: AnalyticsManager,
    private val isNeedShowTooltipUseCase: NeedShowTooltipUseCase,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase
) : MvpPresenter<BrowserView>() {
    private var job: Job? = null
    /**
     * With no replay, values emitted before take(1) subscribes (after the savefrom page loads) are
     * dropped; the one-slot DROP_OLDEST buffer keeps only the newest value and never suspends the
     * sender.
     */
    val urlChannel = MutableSharedFlow<String>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Replaced only on Success, so a later Failure leaves the previous list in place.
     */
    var qualityContents = listOf<QualityPresenter.Content>()

    var isSubscribed = false

    fun handleUrl(url: String, pageBody: String) {
        // Only one lookup runs at a time: a new link cancels the old pipeline first, so its late
        // results cannot overwrite the new ones.
        if (job?.isActive == true) {
            job?.cancel()
        }
        analyticsManager.logEvent("main_screen_link_insert", mapOf("domain" to getSourceName(url)))
        // Links from hosts outside the supported list are only accepted when they are YouTube video links
        if (!SUPPORTED_HOSTS.any { h -> getHost2(url).contains(h) } && !YOUTUBE_URL_PATTERNS.any { it.matches(url) }) {
            analyticsManager.logEvent("main_screen_link_error", mapOf("domain" to getSourceName(url)))
            return
        }
        val host2 = getHost2(url)
        val appMetrica = "web"
        if (host2.contains("youtube") && appMetrica != "web") {
            viewState.setProgressVisible(false)
            return
        }
        viewState.setProgressVisible(true)
        // Non-YouTube hosts start as a Failure so that they take the savefrom path below.
        val flow = when {
            host2.contains("youtube") -> getInfoFromYoutubeUseCase(url)
            else -> flowOf(LoadResult.Failure())
        }

        val pageFlow = flow {
            emit(api.getSavefromPage(url, pageBody))
        }
            .onEach { page -> viewState.loadSavefromPage(page) }
            .catch { viewState.setProgressVisible(false) }

        val savefromFlow = pageFlow
            .flatMapConcat { urlChannel.take(1) }
            .flatMapConcat { params ->
                httpServer.notifyOnUnknownRequest = false
                parseFromSavefromUseCase(params).flowOn(Dispatchers.IO)
            }

        job = flow
            .flatMapConcat { resultYoutube ->
                if (resultYoutube is LoadResult.Failure) {
                    savefromFlow
                } else {
                    flowOf(resultYoutube)
                }
            }
            .onEach {
                when (it) {
                    is LoadResult.Success -> {
                        qualityContents = it.content
                        // True only if the first content has variants: two variants give true,
                        // while an empty list gives null, and null == false is false.
                        viewState.setRefreshing(
                            it.content.firstOrNull()?.variants?.isEmpty() == false
                        )
                        analyticsManager.logEvent(
                            "main_screen_link_vidacha", mapOf(
                                "domain" to getSourceName(url), "is_server" to it.isUsedServer
                            )
                        )
                    }
                    is LoadResult.Failure -> {
                        // Only the parsing_error reason is shown to the user, but every Failure is
                        // logged.
                        if (it.reason == "parsing_error") {
                            viewState.showError(it.reason)
                        }
                        analyticsManager.logEvent("main_screen_link_na", mapOf("error_type" to it.reason, "domain" to getSourceName(url)))
                    }
                }
            }.launchIn(presenterScope)
    }

    // The home button (ClickHandler case 1): back to the home screen
    fun goHome() = viewState.clearWebView()

    override fun onDestroy() {
        httpServer.stop()
    }

    override fun onFirstViewAttach() {
        isNeedShowTooltipUseCase.observeNeedShow(2)
            .onEach {
                if (it)
                    viewState.close()
            }.launchIn(presenterScope)

        // Restart the local page server, ignoring any failure
        presenterScope.launch {
            runCatching {
                // An exception at any step ends the block, so a failed stop also skips the start.
                httpServer.stop()
                delay(10)
                httpServer.start()
            }
        }

        getSubscriptionFeatureUseCase.build()
            .onEach {
                // A null feature shows the save button and leaves isSubscribed unchanged.
                if (it == null) {
                    viewState.setSaveButtonVisible(true)
                } else {
                    isSubscribed = it.isSubscriptionActive
                    viewState.setSaveButtonVisible(!isSubscribed)
                }
            }
            .launchIn(presenterScope)
    }

    /**
     * Outcome of one lookup; Failure's reason defaults to an empty string.
     */
    sealed class LoadResult {
        data class Success(
            val content: List<QualityPresenter.Content>,
            val isUsedServer: Boolean,
            val sigCode: String = ""

        ) : LoadResult()

        data class Failure(val reason: String = "") : LoadResult()
    }

    companion object {
        /**
         * Matched as substrings of the host, so m.facebook.com passes through facebook.
         */
        private val SUPPORTED_HOSTS = listOf(
            "facebook", "instagram", "vimeo", "vk.com", "soundcloud", "dailymotion", "tiktok.com",
            "twitter"
        )
        private val YOUTUBE_URL_PATTERNS = listOf(
            Regex("^https://(www|m|music)\\.youtube\\.com/((watch.*[?&]v=.+)|(shorts/.*))")
        )
    }
}
