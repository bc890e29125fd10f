/*
 * Orders download entities by ascending id, using compareValues.
 */
package app.bridge

import download.db.DownloadEntity

internal class DownloadIdComparator : Comparator<DownloadEntity> {
    override fun compare(
        o1: DownloadEntity,
        o2: DownloadEntity
    ) = compareValues(o1.id, o2.id)
}
