/*
 * Drives the playback-speed dialog. On first attach it shows the player's current speed; a chosen
 * rate is applied to the player, then the dialog closes.
 */
package com.example.savefromNew.player.speed

import app.analytics.AnalyticsManager
import com.google.android.exoplayer2.ExoPlayer
import moxy.MvpPresenter
import app.speed.SpeedDialogView

class PlayerSpeedPresenter(
    private val analyticsManager: AnalyticsManager,
    private val exoPlayer: ExoPlayer,
) : MvpPresenter<SpeedDialogView>() {

    override fun onFirstViewAttach() {
        viewState.showSpeed(exoPlayer.playbackParameters.speed)
    }

    fun setPlaybackSpeed(speedRate: Float) {
        exoPlayer.setPlaybackSpeed(speedRate)
        viewState.closeDialog()
        // The rate is logged as its string form, e.g. 1.5f becomes "1.5".
        analyticsManager.logEvent(
            "player_change_speed",
            mapOf("player_speed_rate" to speedRate.toString())
        )
    }
}
