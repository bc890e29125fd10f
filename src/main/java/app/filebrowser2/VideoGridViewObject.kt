/*
 * Holds one grid cell's video data and serves the private path, extension and date through
 * VideoItem's getters; data-class equality covers all nine fields, selection state included.
 */
package app.filebrowser2

data class VideoGridViewObject(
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
