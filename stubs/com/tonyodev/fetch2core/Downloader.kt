// Stand-in for Fetch2's com.tonyodev.fetch2core.Downloader (Fetch2 is not served): its downloader
// type and the request it is handed.
package com.tonyodev.fetch2core

import android.net.Uri

interface Downloader {
    enum class Type { SEQUENTIAL, PARALLEL }

    data class ServerRequest(
        val id: Int, val url: String, val headers: Map<String, String>, val file: String, val fileUri: Uri,
        val tag: String?, val identifier: Long, val requestMethod: String, val extras: Extras,
        val redirected: Boolean, val redirectUrl: String, val segment: Int
    )
}
