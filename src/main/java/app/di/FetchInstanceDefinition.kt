package app.di

import android.content.Context
import com.tonyodev.fetch2.FetchConfiguration as FetchConfig
import com.tonyodev.fetch2.PrioritySort
import app.settings.TaggedWrapper
import com.tonyodev.fetch2.database.DownloadDatabase
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.FetchLogger as LoggerImpl
import com.tonyodev.fetch2core.HandlerWrapper as RefCounter
import com.tonyodev.fetch2core.DefaultStorageResolver as Storage
import com.tonyodev.fetch2.database.FetchDatabaseManagerImpl as DatabaseEngine
import com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper as DownloadEngine
import com.tonyodev.fetch2.util.FetchDefaults as DefaultSettings
import com.tonyodev.fetch2okhttp.OkHttpDownloader as RequestExecutor
import com.tonyodev.fetch2.fetch.FetchImpl as Connection
import com.tonyodev.fetch2.fetch.FetchModulesBuilder as DownloadRegistry
import com.tonyodev.fetch2.fetch.LiveSettings as NamespaceLock
import com.tonyodev.fetch2.fetch.ListenerCoordinator as RequestQueue
import okhttp3.OkHttpClient as NetworkClient
import kotlin.jvm.internal.Lambda
import com.tonyodev.fetch2.downloader.DownloadManagerCoordinator as ListenerSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.tonyodev.fetch2.provider.GroupInfoProvider as RepositoryImpl
import com.tonyodev.fetch2core.getFileTempDir

object FetchInstanceDefinition : Lambda<Connection>(2), Function2<Scope, ParametersHolder, Connection> {
    /**
     * Every call returns a new Connection, but all connections for "LibGlobalFetchLib" share one
     * module set after the first call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Connection {
        val ctx = scope.get<Context>()
        val applicationContext = ctx.applicationContext
        val logger = DefaultSettings.defaultLogger
        val converter = DefaultSettings.defaultConverter
        // The application context is used so the storage never holds an Activity.
        val storage = Storage(applicationContext, getFileTempDir(applicationContext))
        // Downloads run in parallel mode over the injected NetworkClient.
        val executor = RequestExecutor(scope.get<NetworkClient>(), Downloader.Type.PARALLEL)
        // Logging is switched off and the default tag is replaced by the namespace
        if (logger is LoggerImpl) {
            logger.enabled = false
            if (logger.tag == "fetch2") {
                logger.tag = "LibGlobalFetchLib"
            }
        } else {
            (logger as LoggerImpl).enabled = false
        }
        // The namespace here must equal the registry key used below, because registered.config
        // supplies the Connection's namespace.
        val config = FetchConfig(
            applicationContext, "LibGlobalFetchLib", 1, 1000L, false, executor, 1, logger, false, true,
            converter, false, true, storage, null, null, null, PrioritySort.ASC, null, 300000L, true, 2, true,
            null, null
        )
        // Modules are shared per namespace; a new set is created and stored only on first use
        val registered = synchronized(DownloadRegistry.lock) {
            // The holders map is shared, so reading and writing it under DownloadRegistry.lock
            // keeps concurrent calls from creating two module sets for one namespace.
            val holders = DownloadRegistry.holders
            val holder = holders["LibGlobalFetchLib"]
            val modules: DownloadRegistry.Modules
            if (holder != null) {
                // Stored instances are reused, but they are paired with this call's config.
                modules = DownloadRegistry.Modules(
                    config, holder.refCounter, holder.downloadEngine, holder.taggedWrapper, holder.repository,
                    holder.handler, holder.listenerSet, holder.requestQueue
                )
            } else {
                val refCounter = RefCounter("LibGlobalFetchLib", null)
                val namespaceLock = NamespaceLock("LibGlobalFetchLib")
                val migrations = DownloadDatabase.getMigrations()
                val databaseStorage = Storage(applicationContext, getFileTempDir(applicationContext))
                val databaseEngine = DatabaseEngine(
                    applicationContext, "LibGlobalFetchLib", logger, migrations, namespaceLock, true, databaseStorage
                )
                val downloadEngine = DownloadEngine(databaseEngine)
                val taggedWrapper = TaggedWrapper(downloadEngine)
                val listenerSet = ListenerSet("LibGlobalFetchLib")
                val repository = RepositoryImpl("LibGlobalFetchLib", taggedWrapper)
                val handler = DownloadRegistry.handler
                val requestQueue = RequestQueue("LibGlobalFetchLib", repository, taggedWrapper, handler)
                modules = DownloadRegistry.Modules(
                    config, refCounter, downloadEngine, taggedWrapper, repository, handler, listenerSet, requestQueue
                )
                // Everything but config is stored, plus modules.provider, so later calls can
                // rebuild Modules.
                holders["LibGlobalFetchLib"] = DownloadRegistry.Holder(
                    refCounter, downloadEngine, taggedWrapper, repository, handler, listenerSet, requestQueue,
                    modules.provider
                )
            }
            // refs.lock is taken while DownloadRegistry.lock is held. Each handed-out connection
            // adds one reference, unless the counter is already released.
            val refs = modules.refCounter
            synchronized(refs.lock) {
                if (!refs.released) refs.count++
            }
            modules
        }
        val registeredConfig = registered.config
        // The namespace and logger come from the registered config, not the local variables.
        return Connection(
            registeredConfig.namespace, registeredConfig, registered.refCounter, registered.handler,
            registered.controller, registeredConfig.logger, registered.requestQueue, registered.downloadEngine
        )
    }
}
