// Stand-in for Fetch2's com.tonyodev.fetch2okhttp.OkHttpDownloader (Fetch2 is not served): holds
// the client and type it is given.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader
import okhttp3.OkHttpClient

class OkHttpDownloader(val client: OkHttpClient?, val fileDownloaderType: Downloader.Type)
