package app.files

/**
 * Linear row model; date is epoch milliseconds and size is bytes.
 */
data class DocumentLinearViewObject(

    var name: String,
    val path: String,
    var extension: String,
    var date: Long,
    var size: Long,
    var duration: Long,
    val backgroundTintColor: Int,
    var isChecked: Boolean,
    val isSelectMode: Boolean

)

/** The name the documents tab writes for this row. */
typealias DocumentLinearItem = DocumentLinearViewObject
