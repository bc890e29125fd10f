package app.files.list

/**
 * name is the only mutable field, and changing it changes equals and hashCode.
 */
data class ImagesGridViewObject(
    var name: String,
    val modifiedDate: Long,
    val path: String,
    val extension: String,
    val size: Long,
    val description: String,
    val placeholder: Int,
    val backgroundTintColor: Int,
    val isChecked: Boolean,
    val isSelectMode: Boolean,
)

/** The name the images tab writes for this row. */
typealias ImagesGridItem = ImagesGridViewObject
