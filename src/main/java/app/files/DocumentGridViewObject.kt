package app.files

/**
 * Grid row model; date is epoch milliseconds and size is bytes.
 */
data class DocumentGridViewObject(

    var name: String,
    val path: String,
    var extension: String,
    var date: Long,
    var size: Long,
    var duration: Long,
    val backgroundTintColor: Int,
    var isChecked: Boolean, // Used in grid adapter
    val isSelectMode: Boolean // Used in grid adapter

)

/** The name the documents tab writes for this row. */
typealias DocumentGridItem = DocumentGridViewObject
