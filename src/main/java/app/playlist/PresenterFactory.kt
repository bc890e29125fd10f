/*
 * Builds the playlist presenter from Koin, passing the fragment's parameters as injection
 * parameters each time Moxy asks for one.
 */
package app.playlist

import com.example.savefromNew.player.playlist.PlayListPresenter
import app.view.helpers.getFragmentParams
import org.koin.android.ext.android.getKoin

class PresenterFactory(
    private val fragment: PlayListFragment
) : Function0<PlayListPresenter> {
    override fun invoke(): PlayListPresenter {
        return fragment.getKoin().get(PlayListPresenter::class, null) {
            fragment.getFragmentParams()
        }
    }
}
