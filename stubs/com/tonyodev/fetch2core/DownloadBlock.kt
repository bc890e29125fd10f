// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (Fetch2 is not served). The
// stand-in downloads in one block and never reports block details.
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val downloadedBytes: Long
}
