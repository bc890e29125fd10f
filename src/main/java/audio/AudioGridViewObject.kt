/*
 * Carries one audio file's display data and selection flags for a grid cell.
 */
package audio

data class AudioGridViewObject(
    var name: String,
    val path: String,
    var extension: String,
    var date: Long,
    var size: Long,
    var duration: Long,
    val backgroundTintColor: Int,
    var isChecked: Boolean = false,
    val isSelectMode: Boolean = false
)
