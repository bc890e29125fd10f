/*
 * Presents the player's queue as a playlist screen. On first attach it shows the next track's
 * name, then reads every queued path from ExoPlayer. It pairs an ad flow, which depends on
 * subscription status, with the playlist flow built from those paths. Each pair updates the
 * repository, is mapped into view objects with the ad placed after the current track, and is sent
 * to the view. The latest ad is kept in a field so onDestroy can release it.
 */
package com.example.savefromNew.player.playlist

import android.content.Context
import app.events.GetSubscriptionFeatureUseCase
import app.filebrowser.FileListHolder
import app.listeners.GetPlayListUseCase
import app.listeners.MediaCache
import app.playlist.PlayListView
import app.playlist2.NativeAdViewObject
import app.playlist2.PlayListViewObject
import app.view.helpers.getFileNameWithoutExtension
import com.example.savefromNew.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import moxy.MvpPresenter
import moxy.presenterScope

class PlayListPresenter(
    private val context: Context,
    private val repository: FileListHolder,
    val exoPlayer: ExoPlayer,
    private val getPlayListUseCase: GetPlayListUseCase,
    private val loadNativeAdUseCase: MediaCache,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase
) : MvpPresenter<PlayListView>() {

    private var nativeAd: NativeAd? = null

    fun showCurrentTrackName() {
        // A name is shown only when the next index is greater than the current one. For example,
        // current 2 and next 3 shows item 3's file name. A missing next item or a repeat wrap back
        // to index 0 shows an empty string.
        viewState.showNextTrack(
            if (exoPlayer.currentMediaItemIndex < exoPlayer.nextMediaItemIndex)
                exoPlayer.getMediaItemAt(exoPlayer.nextMediaItemIndex).localConfiguration?.uri?.path?.getFileNameWithoutExtension()
                    ?: ""
            else ""
        )
    }

    fun loadAndDisplayPlayList() {
        val nativeAdBuilder =
                AdLoader.Builder(context, context.getString(R.string.admob_native))
        // Subscribers get no ad, everyone else gets a freshly loaded one
        val nativeAdFlow = getSubscriptionFeatureUseCase.build().flatMapConcat { feature ->
            if (feature?.isSubscriptionActive == true) {
                flowOf(null)
            } else {
                // Non-subscribers load the ad off the main thread.
                loadNativeAdUseCase(nativeAdBuilder).flowOn(Dispatchers.IO)
            }
        }
        // Paths of all media items currently queued in the player
        val mediaPaths = ArrayList<String>()
        for (i in 0 until exoPlayer.mediaItemCount) {
            // Items without a local path get an empty string, so list positions stay aligned with
            // the player's indices.
            mediaPaths.add(exoPlayer.getMediaItemAt(i).localConfiguration?.uri?.path ?: "")
        }
        val playListFlow = getPlayListUseCase(mediaPaths).flowOn(Dispatchers.IO)
        // zip pairs one ad emission with one playlist emission and finishes when either flow
        // finishes.
        val collapsedPlayListFlow: Flow<List<Any>> =
            nativeAdFlow.zip(playListFlow) { t1, t2 -> t1 to t2 }
                .onEach {
                    // The repository receives the raw file list before it is mapped for display.
                    repository.replaceFiles(it.second)
                }.map { result ->
                    val nativeAd = result.first
                    val items = mutableListOf<Any>()
                    result.second.forEach { fileItem ->
                        with(fileItem) {
                            // Rows are matched by path, so every file with the current item's path
                            // is marked as playing.
                            val isPlaying =
                                path == exoPlayer.currentMediaItem?.localConfiguration?.uri?.path
                            items.add(
                                PlayListViewObject(
                                    name, path, extension,
                                    date, size, duration, isPlaying, exoPlayer.isPlaying
                                )
                            )
                        }
                    }
                    // The ad is stored so that onDestroy can release it.
                    this@PlayListPresenter.nativeAd = nativeAd
                    // The ad is placed right after the current track
                    nativeAd?.let { ad ->
                        val index = exoPlayer.currentMediaItemIndex.coerceAtMost(items.lastIndex).coerceAtLeast(0) + 1
                        items.take(index) + NativeAdViewObject(ad) + items.drop(index)
                    } ?: items
                }
        val showPlayListAndProgress: suspend (List<Any>) -> Unit = { result ->
            viewState.showProgress(false)
            viewState.showPlayList(result, exoPlayer.currentMediaItemIndex)
        }
        // Collection runs in presenterScope and stops when that scope is cancelled.
        collapsedPlayListFlow.onEach(showPlayListAndProgress).launchIn(presenterScope)
    }

    override fun onDestroy() {
        // Releases the last stored ad, if one was loaded.
        nativeAd?.destroy()
    }

    /**
     * The track name is shown at once, before the playlist arrives asynchronously.
     */
    override fun onFirstViewAttach() {
        showCurrentTrackName()
        loadAndDisplayPlayList()
    }
}
