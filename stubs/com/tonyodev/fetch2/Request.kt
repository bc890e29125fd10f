// Stand-in for Fetch2's com.tonyodev.fetch2.Request (Fetch2 is not served). As in Fetch2 the id is
// derived from url and file, so the same pair always has the same id.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

enum class Priority(val value: Int) { LOW(-1), NORMAL(0), HIGH(1) }

enum class NetworkType(val value: Int) { GLOBAL_OFF(-1), ALL(0), WIFI_ONLY(1), UNMETERED(2) }
