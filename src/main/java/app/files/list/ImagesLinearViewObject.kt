package app.files.list

/**
 * Outside select mode, the holder ignores isChecked. Only isSelectMode decides which branch
 * applies.
 */
data class ImagesLinearViewObject(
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
typealias ImagesLinearItem = ImagesLinearViewObject
