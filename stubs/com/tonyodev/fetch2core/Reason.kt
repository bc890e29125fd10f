// Stand-in for Fetch2's com.tonyodev.fetch2core.Reason and Extras (Fetch2 is not served).
package com.tonyodev.fetch2core

enum class Reason { DOWNLOAD_BLOCK_UPDATED }

open class Extras(val map: Map<String, String> = emptyMap())
