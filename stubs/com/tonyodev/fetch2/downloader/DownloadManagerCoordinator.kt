// Stand-in for Fetch2's com.tonyodev.fetch2.downloader.DownloadManagerCoordinator (Fetch2 is not served).
package com.tonyodev.fetch2.downloader

class DownloadManagerCoordinator(val namespace: String)
