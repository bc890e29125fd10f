/*
 * Routes fragment results to AudioPresenter by request key. A select request starts selection
 * mode, a rename updates one stored audio and its row in place, and sort reloads the list. A tab
 * change, the end of select mode and a finished share each clear the selection; keys not listed
 * are ignored.
 */
package audio.presenter

import android.os.Bundle
import audio.GridAudioViewObject
import audio.LinearAudioViewObject
import com.example.savefromNew.R
import com.example.savefromNew.files.audio.AudioPresenter
import layout.pref.LayoutType

class FragmentResultHandler(
    private val presenter: AudioPresenter
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_audio_select_file" -> {
                val filePosition = result.getInt("result_key_file_position")
                // Starts selection only when it is not already on; otherwise the result is
                // dropped.
                if (!presenter.allSelected) {
                    presenter.allSelected = true
                    presenter.updateSelectionState()
                    presenter.loadAudios(false, filePosition, RemoveFileAction(presenter, filePosition))
                }
            }


            "request_key_audio_file_renamed" -> {
                val newName = result.getString("result_key_rename") ?: ""
                val position = result.getInt("argument_position", 0)
                // Changes the stored audio in place. Example: path /music/old.mp3, newName song
                // and extension mp3 give /music/song.mp3. A path without a slash is left
                // unchanged, and a missing position falls back to 0.
                val audio = presenter.audios[position].apply {
                    path = path.replaceAfterLast("/", "$newName.$extension")
                    this.name = newName
                }
                val item = when(presenter.layoutType) {
                    LayoutType.LINEAR -> LinearAudioViewObject(
                        name = audio.name,
                        path = audio.path,
                        extension = audio.extension,
                        date = audio.date,
                        size = audio.size,
                        duration = audio.duration,
                        backgroundTintColor = R.color.downloads_item_grey,
                    )
                    LayoutType.GRID -> GridAudioViewObject(
                        name = audio.name,
                        path = audio.path,
                        extension = audio.extension,
                        date = audio.date,
                        size = audio.size,
                        duration = audio.duration,
                        backgroundTintColor = R.color.downloads_item_grey,
                    )
                }
                // isSelected false lets the view scroll to the renamed row.
                presenter.viewState.updateAdapterItem(item, position, false)

            }

            "request_key_audio_tab_changed" -> {
                presenter.clearSelection()
            }

            "request_key_audio_sort" -> {
                // Reloads from the top with no follow-up action.
                presenter.loadAudios(false, 0, NoOpAction)
            }

            "request_key_audio_disable_select_mode" -> {
                presenter.clearSelection()
            }

            "request_key_audio_file_shared" -> {
                presenter.clearSelection()
            }
        }
    }
}
