package app.playlist

import com.example.savefromNew.player.playlist.PlayListPresenter
import core.KoinLocator
import di.FragmentParameters

class PresenterFactory(
    private val fragment: PlayListFragment
) : Function0<PlayListPresenter> {
    override fun invoke(): PlayListPresenter {
        // Resolves the presenter without a qualifier and passes the fragment as injection
        // parameters.
        return KoinLocator.getKoin(fragment).get(PlayListPresenter::class, null) {
            FragmentParameters.of(fragment)
        }
    }
}
