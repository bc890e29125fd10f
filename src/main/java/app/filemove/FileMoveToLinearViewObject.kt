/*
 * Display data for one file or folder in list mode, with the same fields as the grid variant; only
 * name is mutable.
 */
package app.filemove

import androidx.annotation.DrawableRes

data class FileMoveToLinearViewObject(
    var name: String,
    val modifiedDate: Long,
    val path: String,
    val extension: String,
    val size: Long,
    val filesCount: Int,
    val description: String,
    @DrawableRes val placeholder: Int,
    val isVideoOrImage: Boolean
)
