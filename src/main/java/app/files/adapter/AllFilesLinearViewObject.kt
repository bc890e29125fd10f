/*
 * Row data for one file entry; the view holder reads its select-mode and checked flags to pick the
 * row state.
 */
package app.files.adapter

data class AllFilesLinearViewObject(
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
    val isSelectMode: Boolean,
)
