// Stand-in for Fetch2's group types (Fetch2 is not served): FetchGroup, FetchGroupObserver and
// PrioritySort, with the members the app calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Reason

interface FetchGroup

interface FetchGroupObserver {
    fun onBlockUpdated(downloads: List<Download>, reason: Reason)
    fun onUpdated(downloads: List<Download>, download: Download, reason: Reason)
}

enum class PrioritySort { ASC, DESC }
