/*
 * A callback that, when run, asks the presenter to select the item at the stored position.
 */
package app.files.videoui

import com.example.savefromNew.files.video.VideoPresenter

class ReloadAction(
    private val presenter: VideoPresenter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        presenter.selectItem(position)
    }
}
