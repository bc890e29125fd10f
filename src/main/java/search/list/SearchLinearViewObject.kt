/*
 * Holds row data for one result, with the grid variant's fields; only name is mutable.
 */
package search.list

data class SearchLinearViewObject(
    var name: String,
    val modifiedDate: Long,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    val placeholder: Int,
    val isVideoOrImage: Boolean
)
