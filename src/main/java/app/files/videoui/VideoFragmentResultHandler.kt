/*
 * Maps the fragment result keys that VideoFragment registers to presenter calls. The share, tab
 * change and disable keys clear the selection, and sort reloads from position 0. The two enable
 * keys start selection or convert mode at a position taken from the bundle. A rename updates the
 * stored video and redraws its row; any other key is ignored.
 */
package app.files.videoui

import android.os.Bundle
import app.filebrowser2.GridVideoItem
import app.filebrowser2.LinearVideoItem
import app.filebrowser2.ViewType
import com.example.savefromNew.R
import com.example.savefromNew.files.video.VideoPresenter

class VideoFragmentResultHandler(
    private val presenter: VideoPresenter
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, b: Bundle) {
        when (key) {
            "request_key_video_file_shared",
            "request_key_video_disable_select_mode",
            "request_key_video_tab_changed" -> {
                presenter.clearSelection()
            }

            "result_key_video_sort" -> {
                // Reloads from position 0 with UnitAction, so nothing extra runs after the reload.
                presenter.loadVideos(false, 0, UnitAction)
            }

            "request_key_video_enable_select_mode" -> {
                // Plain selection reads result_key_file_position, while convert mode below reads
                // result_key_video_file_position; a missing key gives position 0.
                presenter.enableSelection(
                    false,
                    b.getInt("result_key_file_position")
                )
            }

            "request_key_video_enable_convert_mode" -> {
                presenter.enableSelection(
                    true,
                    b.getInt("result_key_video_file_position")
                )
            }

            "request_key_video_file_renamed" -> {
                // A missing name becomes the empty string and a missing position becomes 0; the
                // position must index presenter.videos or the lookup throws.
                val rename = b.getString("result_key_rename") ?: ""
                val position = b.getInt("argument_position", 0)
                val videoItem = presenter.videos[position]

                // Only the part after the last slash is replaced, e.g. /sdcard/Movies/a.mp4
                // renamed to b with extension mp4 becomes /sdcard/Movies/b.mp4; a path with no
                // slash is left as it was.
                videoItem.path = videoItem.path.replaceAfterLast(
                    "/",
                    "$rename.${videoItem.extension}"
                )
                videoItem.name = rename

                // The row is rebuilt from the updated video as the item type for the current
                // layout, and checkPlayer false makes the list scroll to it.
                presenter.viewState.updateItem(
                    item = when (presenter.layoutType) {
                        ViewType.GRID -> GridVideoItem(
                            videoItem.name,
                            videoItem.path,
                            videoItem.extension,
                            videoItem.date,
                            videoItem.size,
                            videoItem.duration,
                            R.color.downloads_item_grey,
                            false,
                            false
                        )

                        ViewType.LINEAR -> LinearVideoItem(
                            videoItem.name,
                            videoItem.path,
                            videoItem.extension,
                            videoItem.date,
                            videoItem.size,
                            videoItem.duration,
                            R.color.downloads_item_grey,
                            false,
                            false
                        )
                    },
                    position = position,
                    checkPlayer = false
                )
            }
        }
    }
}
