/*
 * Shared contract for the grid and list video objects; the extensions below expose its getters as
 * read-only properties.
 */
package app.filebrowser2

interface VideoItem {
    open var name: String
    open var size: Long
    open var duration: Long
    open var isChecked: Boolean
    fun getPath(): String
    fun getExtension(): String
    fun getDate(): Long
}

// The property forms the fragment reads.
val VideoItem.path get() = getPath()
val VideoItem.extension get() = getExtension()
val VideoItem.date get() = getDate()
