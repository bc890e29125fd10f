// Stand-in for Fetch2's com.tonyodev.fetch2.util defaults (Fetch2 is not served): the default
// logger (tag "fetch2", logging off) and the default file server downloader (none here).
package com.tonyodev.fetch2.util

import com.tonyodev.fetch2core.FetchLogger

object FetchDefaults {
    val defaultLogger = FetchLogger(false, "fetch2")
    val defaultConverter: Any? = null
}
