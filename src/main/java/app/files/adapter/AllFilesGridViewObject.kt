/*
 * Data for one cell of the file grid: file details, the display text and colors, and whether
 * selection mode is on and the file is checked.
 */
package app.files.adapter

data class AllFilesGridViewObject(
    var name: String,
    val modifiedDate: Long,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean,
    val backgroundTintColor: Int,
    val isChecked: Boolean,
    val isSelectMode: Boolean
)
