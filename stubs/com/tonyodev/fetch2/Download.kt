// Stand-in for Fetch2's com.tonyodev.fetch2.Download (Fetch2 is not served): the members the app
// reads.
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    val downloaded: Long
    /** -1 while the server has not told the size. */
    val total: Long
}
