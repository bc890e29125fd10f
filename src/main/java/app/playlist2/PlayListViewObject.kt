/*
 * Holds one media row; a zero duration makes MediaFileViewHolder show the size instead.
 */
package app.playlist2

data class PlayListViewObject(
    var name: String,
    val path: String,
    var extension: String,
    var date: Long,
    var size: Long,
    var duration: Long,
    var currentlyPlaying: Boolean,
    var stateIsPlaying: Boolean
)
