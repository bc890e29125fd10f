/*
 * Holds the same fields as the grid object but for list rows; LinearViewHolder reads
 * backgroundTintColor for its unselected tint, and equality includes isChecked and isSelectMode.
 */
package app.filebrowser2

data class VideoLinearViewObject(
    override var name: String,
    private val path: String,
    private var extension: String,
    private var date: Long,
    override var size: Long,
    override var duration: Long,
    val backgroundTintColor: Int,
    override var isChecked: Boolean,
    val isSelectMode: Boolean,
) : VideoItem {

    override fun getPath(): String {
        return path
    }

    override fun getExtension(): String {
        return extension
    }

    override fun getDate(): Long {
        return date
    }

}
