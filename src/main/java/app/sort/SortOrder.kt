/*
 * Sort keys by name, date or size, each with a descending variant.
 */
package app.sort

enum class SortOrder {
    NAME, DATE, SIZE, NAME_DESC, DATE_DESC, SIZE_DESC
}
