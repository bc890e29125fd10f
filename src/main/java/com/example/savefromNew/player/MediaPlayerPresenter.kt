/*
 * Drives a Moxy player screen around a shared ExoPlayer. On first attach it builds a queue on the
 * IO dispatcher from a file path, a URI or the FileListHolder's file list, then starts playback,
 * builds a PlayerNotificationManager and adds a PlayerEventListener. Flows collected in
 * presenterScope keep state in step: subscription state drives setLoading, the
 * background-listening preference attaches or detaches the notification, and paths removed in the
 * repository are dropped from both the player queue and the parallel items list. The collapsed
 * flag decides how track info reaches the view, and close() and onDestroy undo what
 * onFirstViewAttach set up.
 */
package com.example.savefromNew.player

import app.analytics.AnalyticsManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.Uri.EMPTY
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.player.BackgroundListeningPreferences
import app.player.PlayerStateHolder as SubscribeBackgroundListeningUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import app.filebrowser.FileListHolder
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.player.control.ForegroundServiceListener
import app.player.control.NotificationClearReceiver
import app.player.control.PlayerEventListener
import app.player.control.PlayerView2
import moxy.MvpPresenter
import moxy.presenterScope
import app.notification.NotificationHelper as AppNotificationsManager
import app.datastore.map
import app.events.GetSubscriptionFeatureUseCase
import app.tooltip.NeedShowTooltipUseCase
import app.view.helpers.getFileNameWithoutExtension
import app.view.helpers.getLastDomainPart
import app.view.helpers.isVideoFile

class MediaPlayerPresenter(
    val context: Context,
    private val repository: FileListHolder,
    val exoPlayer: ExoPlayer,
    private val subscribeBackgroundListeningUseCase: SubscribeBackgroundListeningUseCase,
    private val isNeedShowTooltipUseCase: NeedShowTooltipUseCase,

    private val analyticsManager: AnalyticsManager,

    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,

    val appNotificationsManager: AppNotificationsManager,

    bundle: Bundle
) : MvpPresenter<PlayerView2>() {

    /**
     * Null until onFirstViewAttach finds a non-empty queue, and set back to null by close().
     */
    var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Added to the player only after the first onExpand() in onFirstViewAttach; close() removes it
     * before clearing the field.
     */
    var playerListener: Player.Listener? = null

    /**
     * Paths kept index-for-index with the player's queue, because the removed-files handler
     * removes the same index from both. For a content URI the single entry is the display name,
     * not a path.
     */
    var items: MutableList<String> = ArrayList()
    /**
     * Built together with items in onFirstViewAttach and handed to exoPlayer.setMediaItems.
     */
    var mediaItems: List<MediaItem> = emptyList()

    /**
     * Queue position to start from; it defaults to 0 when the bundle has no value and goes to
     * seekToDefaultPosition.
     */
    var itemIndex: Int = bundle.getInt("player_argument_item_index", 0)

    /**
     * An empty string means no path was passed. When both this and fileUri are set, this one wins
     * in onFirstViewAttach.
     */
    val filePath = bundle.getString("player_argument_file_path") ?: ""

    val fileUri = bundle.getString("player_argument_file_uri") ?: ""

    /**
     * True in the bottom-bar mode set by onCollapse and false after onExpand; updateTrackInfo and
     * the subscription handler read it.
     */
    var collapsed = false
    private val showPlaylist = bundle.getBoolean("argument_display_play_list")

    /**
     * Updated from the subscription flow; while it is true, setLoading receives false.
     */
    private var hasSubscription = false
    /**
     * Starts true until the preference flow emits; when false, the presenter refreshes controls
     * itself after play and skip calls.
     */
    var backgroundListening = true
    /**
     * Held so that onDestroy can unregister the receiver registered in onFirstViewAttach.
     */
    private var notificationClearReceiver: NotificationClearReceiver? = null

    inner class MediaPlayerDescriptionAdapter(
        private val items: List<String>
    ) : PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * Tapping the notification opens MainActivity with the current path as an extra. The
         * request code is 0 and the flags come from getPendingIntentFlag.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent {
            return PendingIntent.getActivity(
                context, 0,
                Intent(context, MainActivity::class.java)
                    .putExtra("extra_media_player_open", true)
                    .putExtra("extra_media_file_path", getCurrentFilePath2()),

                AppNotificationsManager.getPendingIntentFlag()
            )
        }

        /**
         * Each time the notification asks for a title it also calls updateControls(), so the
         * screen is refreshed as the notification updates.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence {
            updateControls()
            return getFileNameWithoutExtension(getCurrentFilePath2())

        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            // Artwork lookup: find the MediaStore music row whose _data equals the current
            // absolute path, read its album_id and append it to the albumart content URI. With no
            // row, a null cursor or any exception the result is EMPTY.
            val artworkUri: Uri
            if (this@MediaPlayerPresenter.items.isEmpty()) {
                artworkUri = EMPTY
            } else {
                val file = File(getCurrentFilePath2())
                val resolver = context.contentResolver
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val column = "album_id"
                artworkUri = try {
                    val query = resolver.query(uri, arrayOf(column),
                        "is_music=1 AND _data = ?",
                        arrayOf(file.absolutePath), null)
                    if (query != null && query.count > 0) query.use {
                        query.moveToFirst()
                        val id = query.getLong(query.getColumnIndexOrThrow(column))
                        val withAppendedId = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), id)
                        withAppendedId
                    } else {
                        query?.close()
                        EMPTY
                    }
                } catch (e: Exception) {
                    EMPTY
                }
            }
            // If the album-art bitmap cannot be opened (FileNotFoundException), control falls
            // through to the placeholder.
            if (artworkUri != EMPTY) {
                try {
                    return MediaStore.Images.Media.getBitmap(context.contentResolver, artworkUri)
                } catch (e: FileNotFoundException) {
                }
            }
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_player_placegolder_audio)

            // A bitmap drawable is returned as it is. Any other drawable, such as a vector, is
            // drawn into a new ARGB_8888 bitmap of its intrinsic size.
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            val placeholder = drawable!!
            // A non-positive intrinsic size, such as -1 for a drawable with no fixed size, becomes
            // 1, so createBitmap never gets a zero or negative dimension.
            val width = placeholder.intrinsicWidth.takeIf { it > 0 } ?: 1

            val height = placeholder.intrinsicHeight.takeIf { it > 0 } ?: 1
            val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(createBitmap)
            placeholder.setBounds(0, 0, canvas.width, canvas.height)
            placeholder.draw(canvas)
            return createBitmap


        }

        override fun getCurrentContentText(player: Player): CharSequence? {
            return null
        }

        override fun getCurrentSubText(player: Player): CharSequence? {
            return null
        }
    }

    /**
     * Stops and empties the player before detaching the notification and the listener, then tells
     * the view to close. Clearing repository.files means the next open does not rebuild its queue
     * from this list.
     */
    fun close() {
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = null
        playerListener?.let { exoPlayer.removeListener(it) }
        playerListener = null


        analyticsManager.logEvent("player_close")
        viewState.updateSystemUi(true, true)
        viewState.close()
        repository.files.clear()
    }

    /**
     * If itemIndex is past the end of items, the first item is used instead; with an empty list
     * nothing is shown.
     */
    fun showCurrentTitle() {
        if (itemIndex < items.size) {
            viewState.showQualityMenu(items[itemIndex], itemIndex, true)
        } else {
            items.firstOrNull()?.let { item ->
                viewState.showQualityMenu(item, itemIndex, true)
            }
        }
    }

    /**
     * When background listening is off the notification is detached, so its title callback no
     * longer calls updateControls; this call refreshes the view instead.
     */
    fun onPlayClick() {
        exoPlayer.play()
        if (!backgroundListening) updateControls()
    }

    /**
     * Switches to the bottom-bar mode. collapsed is set first so that updateTrackInfo sends
     * showDescription rather than showTitle. The event's file_format value is what
     * getLastDomainPart returns for the current path.
     */
    fun onCollapse() {
        collapsed = true
        viewState.updateSystemUi(true, true)
        viewState.setPlayPauseState(true, exoPlayer.isPlaying)
        viewState.setControlsState(false, showPlaylist, isPortrait())

        viewState.showLoading()
        updateTrackInfo()

        viewState.showPlaceholder()
        analyticsManager.logEvent(
            "player_collapse_click",
            mapOf("file_format" to getLastDomainPart(getCurrentFilePath2()))
        )
    }

    /**
     * Gives the result of isVideoFile for the last domain part of the entry at itemIndex, or of
     * the first entry when itemIndex is out of range, and false for an empty list.
     */
    val isAudioFile: Boolean
        get() {
            return if (itemIndex < items.size) {
                isVideoFile(getLastDomainPart(items[itemIndex]))
            } else {
                items.firstOrNull()?.let { item ->
                    isVideoFile(getLastDomainPart(item))
                } ?: false
            }
        }

    /**
     * Picks what Glide loads: when isAudioFile is true it is the current path itself, and
     * otherwise it is the MediaStore album-art URI, or EMPTY if none is found. The placeholder
     * drawable is chosen the same way. Center crop and rounded corners, using the
     * app_corner_radius dimension, are applied to every result.
     */
    fun loadArtwork(view: ImageView) {
        val transformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )

        val data: Any
        val drawable: Int


        if (isAudioFile) {
            data = getCurrentFilePath2()

            drawable = R.drawable.ic_files_type_video

        } else {
            val file = File(getCurrentFilePath2())
            data = try {
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val column = "album_id"
                val query =
                    context.contentResolver.query(
                        uri,
                        arrayOf(column),
                        "is_music=1 AND _data = ?",
                        arrayOf(file.absolutePath),
                        null
                    )
                if (query != null && query.count > 0) query.use {
                    query.moveToFirst()
                    val id = query.getLong(query.getColumnIndexOrThrow(column))

                    ContentUris.withAppendedId(
                        "content://media/external/audio/albumart".toUri(),
                        id
                    )
                } else {
                    query?.close()
                    EMPTY
                }
            } catch (e: Exception) {
                EMPTY
            }
            drawable = R.drawable.ic_files_type_audio
        }

        Glide.with(view).asBitmap().load(data).placeholder(drawable)
            .apply(RequestOptions.bitmapTransform(transformation)).into(view)
    }

    fun getCurrentFilePath2(): String {
        return exoPlayer.currentMediaItem?.localConfiguration?.uri?.path ?: ""
    }

    fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Looks up the artist of the MediaStore music row whose _data equals the current absolute
     * path. "<unknown>" becomes the localized player_unknown string, and a missing row or any
     * exception gives the literal "empty".
     */
    fun updateTrackInfo() {
        val fileName = getFileNameWithoutExtension(exoPlayer.currentMediaItem?.localConfiguration?.uri?.path ?: "")
        val file = File(getCurrentFilePath2())
        val artist: String = try {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val column = "artist"
            val query = context.contentResolver.query(
                uri,
                arrayOf(column),
                "is_music=1 AND _data = ?",
                arrayOf(file.absolutePath),
                null
            )
            if (query != null && query.count > 0) query.use {
                query.moveToFirst()
                val artistName = query.getString(query.getColumnIndexOrThrow(column))
                if (artistName == "<unknown>") {
                    context.getString(R.string.player_unknown)
                } else {
                    artistName
                }
            } else {
                query?.close()
                "empty"
            }
        } catch (e: Exception) {
            "empty"
        }

        // In collapsed mode the name and artist go to the bottom bar's description; otherwise they
        // go to the full-screen title.
        if (collapsed) {
            viewState.showDescription(fileName, artist)
            return
        }

        viewState.showTitle(fileName, artist)
    }

    /**
     * Reverses onCollapse. collapsed is cleared before updateTrackInfo so that the title, not the
     * description, is updated.
     */
    fun onExpand() {
        collapsed = false
        viewState.updateSystemUi(isPortrait(), false)
        viewState.setPlayPauseState(false, exoPlayer.isPlaying)
        viewState.setControlsState(true, showPlaylist, isPortrait())
        viewState.setMuted(isAudioFile)
        updateTrackInfo()
        viewState.showFullscreenButton(exoPlayer.isPlaying)
        viewState.showSpeedMenu()


    }


    /**
     * Finds the current path in items: setFullscreen gets whether it is not the first entry, and
     * setScreenOn gets whether it is not the last. For items [a,b,c] with b playing, both get
     * true.
     */
    fun updateControls() {
        updateTrackInfo()

        val filePath = getCurrentFilePath2()
        val index = items.indexOf(filePath)
        viewState.setFullscreen(index != 0)
        viewState.setScreenOn(items.size - 1 != index)
        viewState.showPlaceholder()
        viewState.showSpeedMenu()
        viewState.resetPlayer()


        // Sends the next item's file name without extension, or "" when there is no next item.
        // With no next item, nextMediaItemIndex is C.INDEX_UNSET (-1), so the comparison fails.
        // When repeat wraps to index 0 from a later index, it fails too.
        val err = if (exoPlayer.currentMediaItemIndex < exoPlayer.nextMediaItemIndex) {
            exoPlayer.getMediaItemAt(exoPlayer.nextMediaItemIndex).localConfiguration?.uri?.path?.let {
                getFileNameWithoutExtension(it)
            } ?: ""
        } else {
            ""
        }
        viewState.showErrorMessage(err)

    }


    // Обновить состояние воспроизведения
    fun refreshPlayPause() {
        viewState.showFullscreenButton(exoPlayer.isPlaying)
    }

    /**
     * Refreshes the view right after pausing, so the button shown follows the new isPlaying value.
     */
    fun pause() {
        exoPlayer.pause()
        refreshPlayPause()
    }

    /**
     * Same refresh rule as onPlayClick: the view is updated directly only when the notification is
     * detached.
     */
    fun playNext() {
        exoPlayer.seekToNextMediaItem()
        if (!backgroundListening) updateControls()
    }

    fun playPrevious() {
        exoPlayer.seekToPreviousMediaItem()
        if (!backgroundListening) updateControls()
    }

    /** Opens the play queue (PlayListFragment) over the player. */
    fun showPlayList() = viewState.showPlayList()

    /** Opens the speed dialog (the view's hideErrorMessage command shows it). */
    fun showSpeedMenu() = viewState.hideErrorMessage()

    /** The player view's controller shown or hidden: the top bar and title follow it. */
    fun setControllerVisibility(visibility: Int) = viewState.showProgress(visibility, isAudioFile, isPortrait())

    /** The menu dialog is owned by the view; the presenter holds no selector to close. */
    fun closeQualitySelector() {}

    /**
     * Both values mirror fields: hasSubscription from the subscription flow and collapsed from
     * onCollapse and onExpand.
     */
    val isAdFree: Boolean get() = hasSubscription
    val isBottomBarVisible: Boolean get() = collapsed


    /**
     * The queue is built inside a flow so that the MediaStore and ContentResolver work runs on
     * Dispatchers.IO through flowOn. The player setup in onEach runs in presenterScope's collector
     * context.
     */
    override fun onFirstViewAttach() {
        // Загрузить плейлист
        flow {
            // An explicit path or URI replaces the shared file list, so the list is cleared; with
            // neither, that list becomes the queue.
            if (filePath.isNotEmpty() || fileUri.isNotEmpty())
                repository.files.clear()

            if (filePath.isEmpty() && fileUri.isEmpty()) {
                items = repository.files
                    .map { item -> item.path }
                    .toMutableList()

                mediaItems = items
                    .map { file ->
                        MediaItem.fromUri(File(file).toUri())
                    }
            } else if (filePath.isNotEmpty()) {
                items = listOf(filePath).toMutableList()
                mediaItems = listOf(MediaItem.fromUri(File(filePath).toUri()))
            } else if (fileUri.isNotEmpty()) {
                //  фаил из интента
                val uri = fileUri.toUri()
                // A content URI gives its DISPLAY_NAME column, and an empty cursor gives "". Any
                // other scheme goes through toFile(), which throws for non-file schemes; that
                // exception is caught and gives "".
                val fileName = try {
                    when (uri.scheme) {
                        ContentResolver.SCHEME_CONTENT -> {
                            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                                if (!cursor.moveToFirst()) {
                                    ""
                                } else {
                                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                                }
                            }

                        }

                        else -> uri.toFile().path
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                // A null cursor leaves fileName null, which is stored as "". The media item itself
                // is still built from the original URI.
                items = listOf(fileName ?: "").toMutableList()
                mediaItems = listOf(MediaItem.fromUri(fileUri))

            }
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .onEach {
                // With an empty queue, none of the player, notification or listener setup happens,
                // and playerNotificationManager stays null.
                if (items.firstOrNull() != null) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(C.CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build()

                    exoPlayer.setMediaItems(mediaItems)
                    exoPlayer.prepare()
                    exoPlayer.seekToDefaultPosition(itemIndex)
                    // Passing true lets ExoPlayer manage audio focus itself, and
                    // handleAudioBecomingNoisy pauses playback when the output becomes noisy.
                    exoPlayer.setAudioAttributes(audioAttributes, true)
                    exoPlayer.setHandleAudioBecomingNoisy(true)
                    exoPlayer.play()
                    viewState.showMediaItem(exoPlayer)
                    viewState.updateProgress()
                    viewState.showFullscreenButton(exoPlayer.isPlaying)
                    viewState.setSpeedText(exoPlayer.playbackParameters.speed.toString() + "x")
                    updateTrackInfo()
                    viewState.showSpeedMenu()

                    val z = context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT
                    viewState.setSeekState(
                        z,
                        isAudioFile
                    )

                    val intent = Intent(context, MediaPlayerNotificationService::class.java)
                    val notificationChannelId = context.getString(R.string.app_channel_name)

                    // 20220121 is passed as the notification id. The description adapter supplies
                    // the title, content intent and large icon, and ForegroundServiceListener
                    // receives the notification events.
                    playerNotificationManager = PlayerNotificationManager.Builder(
                        context,
                        20220121,
                        notificationChannelId
                    )
                        .setChannelNameResourceId(R.string.app_channel_name)
                        .setChannelDescriptionResourceId(R.string.app_channel_description)
                        .setChannelImportance(NotificationUtil.IMPORTANCE_LOW)
                        .setMediaDescriptionAdapter(MediaPlayerDescriptionAdapter(items))
                        .setNotificationListener(ForegroundServiceListener(this, intent))
                        .setSmallIconResourceId(R.drawable.ic_player_placegolder_audio)
                        .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                        .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                        .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                        .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                        .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                        .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                        .setNextActionIconResourceId(R.drawable.exo_notification_next)
                        .build()

                    playerNotificationManager?.setPlayer(exoPlayer)

                    // onExpand() runs before the listener is added, so the first layout is set
                    // without listener callbacks.
                    playerListener = PlayerEventListener(this)
                    onExpand()
                    playerListener?.let { exoPlayer.addListener(it) }
                }
            }
            .launchIn(presenterScope)

        // The loading state shows only when the player is expanded in portrait. Once a state
        // arrives, an active subscription hides it; a null state just follows the
        // expanded-portrait check.
        getSubscriptionFeatureUseCase
            .build()
            .onEach { state ->
                val active = !collapsed && context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                if (state == null) {
                    viewState.setLoading(active)
                } else {
                    hasSubscription = state.isSubscriptionActive

                    viewState.setLoading(!hasSubscription && active)
                }
            }
            .launchIn(presenterScope)

        // While playerNotificationManager is still null, both setPlayer calls here do nothing;
        // disabling also refreshes the view, because the detached notification no longer triggers
        // updateControls.
        subscribeBackgroundListeningUseCase.preferences.map(BackgroundListeningPreferences.ENABLED)
            .flowOn(Dispatchers.IO)
            .onEach { enable ->
                backgroundListening = enable
                if (enable) playerNotificationManager?.setPlayer(exoPlayer) else {
                    playerNotificationManager?.setPlayer(null)
                    updateControls()
                }
            }
            .launchIn(presenterScope)

        // 8 is passed to observeNeedShow as it stands; when that flow emits true, the view is
        // dismissed.
        isNeedShowTooltipUseCase
            .observeNeedShow(8)
            .onEach { if (it) viewState.dismiss() }
            .launchIn(presenterScope)




        // Убрать из плейлиста удалённые файлы
        repository.removedFilePaths
            .filter { it.isNotEmpty() }
            .onEach { removedPaths ->

                val paths = mutableListOf<String?>().apply {
                    // Snapshot of the queue's paths, used to turn each removed path into its
                    // index. indexOf returns the first match, so duplicate paths map to the first
                    // one.
                    for (i in 0 until exoPlayer.mediaItemCount) add(exoPlayer.getMediaItemAt(i).localConfiguration?.uri?.path)
                }

                val indexes = removedPaths.mapNotNull { path ->
                    paths.firstOrNull { path == it }?.let {
                        paths.indexOf(it)
                    }
                }

                // Indexes are removed highest first so that the lower ones stay valid. For a queue
                // [a,b,c] with a and c removed, the indexes [0,2] are processed as 2 then 0,
                // leaving [b]. Before each removal, items is rebuilt from the player so both lists
                // line up.
                if (indexes.isNotEmpty()) indexes.sortedDescending().forEach { index ->

                    items.clear()

                    items.addAll(exoPlayer.let { player ->
                        val list = mutableListOf<String>()

                        for (i in 0 until player.mediaItemCount) {
                            list.add(player.getMediaItemAt(i).localConfiguration?.uri?.path ?: "")
                        }
                        list
                    })


                    exoPlayer.removeMediaItem(index)
                    items.removeAt(index)
                }

                // Emitting an empty list marks the removal as handled; the filter above skips
                // empty lists, so this emission is not processed again.
                repository.removedFilePaths.emit(listOf())
            }
            .launchIn(presenterScope)

        // The receiver gets this presenter and listens for
        // "media_player_notification_broadcast_action". Before API 33 the overload without flags
        // is used.
        val mediaPlayerNotificationReceiver =
            NotificationClearReceiver(this)
        notificationClearReceiver = mediaPlayerNotificationReceiver
        @Suppress("UnspecifiedRegisterReceiverFlag")
        // From Android 13 an app-internal receiver must say it is not exported.
        if (android.os.Build.VERSION.SDK_INT >= 33) context.registerReceiver(
            mediaPlayerNotificationReceiver,
            IntentFilter("media_player_notification_broadcast_action"),
            Context.RECEIVER_NOT_EXPORTED
        ) else context.registerReceiver(
            mediaPlayerNotificationReceiver,
            IntentFilter("media_player_notification_broadcast_action")
        )
        analyticsManager.logEvent("player_open")
    }

    /**
     * Unregisters the receiver from onFirstViewAttach and clears the field, so the receiver is not
     * unregistered twice.
     */
    override fun onDestroy() {
        notificationClearReceiver?.let { context.unregisterReceiver(it) }
        notificationClearReceiver = null
        super.onDestroy()
    }
}
