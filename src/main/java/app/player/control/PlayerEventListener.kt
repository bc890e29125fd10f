package app.player.control

import com.example.savefromNew.player.MediaPlayerPresenter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.f0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w
import f9.h_2
import j9.o_2
import n8.s_2
import p7.d_2

internal class PlayerEventListener(
    private val presenter: MediaPlayerPresenter
) : w.d_2 {
    /**
     * The muted flag and volume from this callback are passed back to the player.
     */
    override fun V(volume: Int, muted: Boolean) {
        presenter.apply {
            exoPlayer.Y(muted)
            exoPlayer.setVolume(volume)
        }
    }

    override fun g0(playing: Boolean, reason: Int) {
        // The view is updated only while collapsed; otherwise the play state is not shown here.
        if (playing) {
            if (presenter.collapsed) presenter.viewState.showPlaying()
        } else {
            if (presenter.collapsed) presenter.viewState.showPaused()
        }
    }

    override fun i0(playbackParameters: v_2) {
        // The field is formatted as-is, e.g. 1.5 gives "1.5x" and 1.0 gives "1.0x".
        presenter.viewState.setSpeedText("${playbackParameters.a}x")
    }

    /**
     * All callbacks below are no-ops; the events they receive are dropped.
     */
    override fun A(value: Int) {}

    override fun E(value: f0_2) {}

    override fun F(flag: Boolean) {}

    override fun G() {}

    /**
     * Playback errors are not handled here, and no error message is shown from this listener.
     */
    override fun H(error: PlaybackException) {}

    override fun I(value: w.b_2) {}

    override fun K(value: e0_2, reason: Int) {}

    override fun L(value: Int) {}

    override fun M(first: s_2, second: h_2) {}

    override fun O(value: i_2) {}

    override fun Q(value: r_2) {}

    override fun R(flag: Boolean) {}

    override fun S(player: w, value: w.c_2) {}

    override fun W(flag: Boolean, value: Int) {}

    override fun Y(value: Int) {}

    override fun a0() {}

    override fun b0(value: q_2, reason: Int) {}

    override fun e0(value: d_2) {}

    override fun g(metadata: Metadata) {}

    override fun h0(first: Int, second: Int) {}

    override fun l0(error: PlaybackException) {}

    override fun m(value: o_2) {}

    override fun n(flag: Boolean) {}

    override fun n0(flag: Boolean) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun p(list: List<*>) {}

    override fun w(first: w.e_2, second: w.e_2, reason: Int) {}

    override fun x(value: Int) {}

    override fun y(flag: Boolean) {}
}
