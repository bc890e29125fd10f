// Stand-in for Fetch2's com.tonyodev.fetch2.fetch module holders (Fetch2 is not served):
// FetchModulesBuilder with its Holder and Modules, LiveSettings and ListenerCoordinator.
package com.tonyodev.fetch2.fetch

import android.os.Handler
import android.os.Looper
import app.settings.TaggedWrapper
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper
import com.tonyodev.fetch2.downloader.DownloadManagerCoordinator
import com.tonyodev.fetch2.provider.GroupInfoProvider
import com.tonyodev.fetch2core.HandlerWrapper
import downloads.store.DownloadRepository

object FetchModulesBuilder {
    val lock = Any()
    val holders = mutableMapOf<String, Holder>()
    val handler = Handler(Looper.getMainLooper())

    class Holder(
        val refCounter: HandlerWrapper, val downloadEngine: FetchDatabaseManagerWrapper, val taggedWrapper: TaggedWrapper,
        val repository: GroupInfoProvider, val handler: Handler, val listenerSet: DownloadManagerCoordinator,
        val requestQueue: ListenerCoordinator, val provider: Any?
    )

    class Modules(
        val config: FetchConfiguration, val refCounter: HandlerWrapper, val downloadEngine: FetchDatabaseManagerWrapper,
        val taggedWrapper: TaggedWrapper, val repository: GroupInfoProvider, val handler: Handler,
        val listenerSet: DownloadManagerCoordinator, val requestQueue: ListenerCoordinator
    ) {
        val provider: Any? = null
        lateinit var controller: DownloadRepository
    }
}

class LiveSettings(val namespace: String)

class ListenerCoordinator(
    val namespace: String, val groupInfoProvider: GroupInfoProvider, val downloadProvider: TaggedWrapper, val uiHandler: Handler
)
