// Stand-in for Fetch2's com.tonyodev.fetch2.Download (Fetch2 is not served): the members the app
// reads.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

interface Download {
    val id: Int
    val url: String
    val file: String
    val downloaded: Long
    /** -1 while the server has not told the size. */
    val total: Long
    val headers: Map<String, String> get() = emptyMap()
    val tag: String? get() = null
    val identifier: Long get() = 0
    val extras: Extras get() = Extras()
    val status: Status get() = Status.NONE
}

enum class Status(val value: Int) {
    NONE(0), QUEUED(1), DOWNLOADING(2), PAUSED(3), COMPLETED(4), CANCELLED(5), FAILED(6), REMOVED(7), DELETED(8), ADDED(9)
}
