/*
 * Declares the playlist screen's commands; with Moxy, OneExecution commands run once and are not
 * replayed, while AddToEndSingle keeps only the latest call per method and replays it to a
 * reattached view.
 */
package app.playlist

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PlayListView : MvpView {

    @OneExecution
    fun openMediaPlayer(position: Int)

    @AddToEndSingle
    fun showPlayList(
        items: List<Any>,
        position: Int
    )

    @OneExecution
    fun showTrackOptions(
        path: String,
        position: Int,
        showDenoiseSection: Boolean
    )

    @AddToEndSingle
    fun showProgress(show: Boolean)

    @AddToEndSingle
    fun showNextTrack(nextTrackName: String)
}
