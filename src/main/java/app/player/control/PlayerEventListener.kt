/*
 * ExoPlayer listener that mirrors a few player changes into the presenter's view: the play or
 * pause state while collapsed, and the playback speed label. Device volume callbacks are written
 * straight back to the presenter's player. All other Player.Listener callbacks here are overridden
 * with empty bodies, so those events have no effect through this listener.
 */
package app.player.control

import com.example.savefromNew.player.MediaPlayerPresenter
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize

internal class PlayerEventListener(
    private val presenter: MediaPlayerPresenter
) : Player.Listener {
    /**
     * Reapplies the reported mute flag and then the volume to the presenter's player.
     */
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        presenter.apply {
            exoPlayer.setDeviceMuted(muted)
            exoPlayer.setDeviceVolume(volume)
        }
    }

    override fun onPlayWhenReadyChanged(playing: Boolean, reason: Int) {
        // The play and pause indicators are updated only in collapsed mode, and otherwise the
        // change is ignored here.
        if (playing) {
            if (presenter.collapsed) presenter.viewState.showPlaying()
        } else {
            if (presenter.collapsed) presenter.viewState.showPaused()
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // The speed float is shown followed by x, so a speed of 1.5 becomes "1.5x" and a speed of
        // 1 becomes "1.0x".
        presenter.viewState.setSpeedText("${playbackParameters.speed}x")
    }

    /**
     * Each callback from here to the end is an empty override, so the events it reports are
     * ignored.
     */
    override fun onPlaybackStateChanged(value: Int) {}

    override fun onTracksChanged(value: Tracks) {}

    override fun onIsLoadingChanged(flag: Boolean) {}

    override fun onRenderedFirstFrame() {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onAvailableCommandsChanged(value: Player.Commands) {}

    override fun onTimelineChanged(value: Timeline, reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(value: Int) {}

    override fun onDeviceInfoChanged(value: DeviceInfo) {}

    override fun onMediaMetadataChanged(value: MediaMetadata) {}

    override fun onIsPlayingChanged(flag: Boolean) {}

    override fun onEvents(player: Player, value: Player.Events) {}

    /**
     * This is a deprecated Player.Listener callback, kept as an empty override.
     */
    override fun onPlayerStateChanged(flag: Boolean, value: Int) {}

    override fun onRepeatModeChanged(value: Int) {}

    override fun onMediaItemTransition(value: MediaItem?, reason: Int) {}

    override fun onAudioAttributesChanged(value: AudioAttributes) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onSurfaceSizeChanged(first: Int, second: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onVideoSizeChanged(value: VideoSize) {}

    override fun onShuffleModeEnabledChanged(flag: Boolean) {}

    override fun onSkipSilenceEnabledChanged(flag: Boolean) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onCues(list: List<Cue>) {}

    override fun onPositionDiscontinuity(first: Player.PositionInfo, second: Player.PositionInfo, reason: Int) {}

    override fun onAudioSessionIdChanged(value: Int) {}

    /**
     * This is a deprecated Player.Listener callback, kept as an empty override.
     */
    override fun onLoadingChanged(flag: Boolean) {}
}
