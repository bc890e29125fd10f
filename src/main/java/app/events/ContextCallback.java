/*
 * Each callback method casts the three values captured at construction to its own set of types, so
 * an instance works only when it was built for the interface it is later called through. A wrong
 * pairing fails with a ClassCastException at the first cast. The data paths are independent and
 * share no state beyond those three fields. They include turning a cursor of dropped-event rows
 * into client metrics, starting a remote call with assembled request headers, and deciding whether
 * a fetched config snapshot should be activated.
 */
package app.events;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.my.target.common.models.ImageData;
import com.my.target.k8_2;

import app.callbacks.RunnableTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import wire.Headers;

// Holds three captured values; which of them are used depends on the callback interface invoked.
public final class ContextCallback implements
        OnFailureListener,
        sync.SyncGuard.GuardedWork,
        storage.LocalEventStore.SqlFunction,
        util.ListenerGroup.ListenerEvent,
        OnCompleteListener,
        Continuation,
        k8_2.a_2 {
    /**
     * Stores the arguments as given, with no null or type checks; validation happens only through
     * the casts and checks inside whichever callback runs.
     */
    public ContextCallback(Object se, Object map, Object callback) {
        first = se; second = map; third = callback;
    }

    /**
     * Falls back to inserting the captured map as a new document. Only the collection is
     * null-checked here; the map and completion source are passed on unchecked.
     */
    @Override public void onFailure(Exception e) {
        final docstore.DocCollection collection = (docstore.DocCollection) first; final Map map = (Map) second; final var callback = (completion.CompletionSource) third;
        checks.NullChecks.checkNotNull(collection, "collection");
        DocumentSaver.insertDocument(collection, map, callback);
    }

    /**
     * The switch on a constant with only a default arm always runs the single block. The method
     * reads the cursor fully, grouping rows into the caller-supplied map, which it mutates. It
     * then adds per-transport metrics to the captured builder and returns a ClientMetricsData
     * built from that builder.
     */
    @Override public Object apply(Object o) { switch (0) { default -> {
        final var store = (storage.LocalEventStore) first; final Map dropEvents = (Map) second; final metrics.ClientMetricsData.Builder eventsBackendBuilder = (metrics.ClientMetricsData.Builder) third;
        final var cursor = (Cursor) o;
        final encoding.PayloadEncoding LOGGER = storage.LocalEventStore.ENCODING;
        Objects.requireNonNull(store);

        // The reason is reassigned by the switch on every row, so no value carries over from one
        // row to the next.
        metrics.DroppedEvent.Reason reason  = metrics.DroppedEvent.Reason.REASON_UNKNOWN;

        for (; cursor.moveToNext();) {
            final String transport_name = cursor.getString(0);
            final int reasonCode = cursor.getInt(1);
            // Column 1 holds a numeric reason code, where 0 to 6 map to fixed reasons. Any other
            // code, say 9, is logged and recorded as REASON_UNKNOWN rather than failing the whole
            // read.
            switch (reasonCode) {
                case 0 -> reason = metrics.DroppedEvent.Reason.REASON_UNKNOWN;
                case 1 -> reason = metrics.DroppedEvent.Reason.MESSAGE_TOO_OLD;
                case 2 -> reason = metrics.DroppedEvent.Reason.CACHE_FULL;
                case 3 -> reason = metrics.DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                case 4 -> reason = metrics.DroppedEvent.Reason.MAX_RETRIES_REACHED;
                case 5 -> reason = metrics.DroppedEvent.Reason.INVALID_PAYLOD;
                case 6 -> reason = metrics.DroppedEvent.Reason.SERVER_ERROR;
                default -> {
                    logging.LogUtil.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                    reason = metrics.DroppedEvent.Reason.REASON_UNKNOWN;
                }
            }
            final long num_events = cursor.getLong(2);

            // Rows are grouped by transport name, and the first row for a name creates its list.
            // Repeated names append separate entries instead of summing them. For example, rows
            // ("t",1,5) and ("t",2,3) give "t" a list of two DroppedEvent objects.
            if (!dropEvents.containsKey(transport_name)) {
                dropEvents.put(transport_name, new ArrayList());
            }

            ((List) dropEvents.get(transport_name)).add(new metrics.DroppedEvent(num_events, reason));
        }

        // Produces one SourceMetrics per transport, in the map's iteration order, and appends it
        // to the builder's existing list.
        for (Map.Entry entry : (Set<Map.Entry>) dropEvents.entrySet()) {
            int metricsVersion = metrics.SourceMetrics.VERSION;

            new ArrayList();
            final String transportName = (String) entry.getKey();
            final List events = (List) entry.getValue();
            final metrics.SourceMetrics sourceMetrics = new metrics.SourceMetrics(transportName, Collections.unmodifiableList(events));
            eventsBackendBuilder.sourceMetrics.add(sourceMetrics);
        }

        // The time window is loaded inside a store transaction, using the store clock's current
        // time.
        final long now = store.clock.getTime();
        eventsBackendBuilder.window = (metrics.TimeWindowData) store.inTransaction(new storage.TimeWindowLoader(now));

        // Bytes in use are the page count times the page size; for example, 100 pages of 4096
        // bytes give 409600.
        final long page_count = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        final long page_size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        final long used_ = page_count * page_size;
        // The capacity figure is read from the default StoreConfig values, not from this store's
        // own config.
        final long avail = ((storage.StoreConfigValues) storage.StoreConfig.DEFAULT).maxStorageSize;
        final metrics.StorageMetricsData storageMetrics = new metrics.StorageMetricsData(used_, avail);

        eventsBackendBuilder.globalMetrics = new metrics.GlobalMetricsData(storageMetrics);
        eventsBackendBuilder.appNamespace = store.appNamespace.get();

        // The returned object wraps the builder's list in an unmodifiable view, so it reflects
        // later additions made to that same list.
        return new metrics.ClientMetricsData(eventsBackendBuilder.window, Collections.unmodifiableList(eventsBackendBuilder.sourceMetrics), eventsBackendBuilder.globalMetrics, eventsBackendBuilder.appNamespace);
    }} }

    /**
     * Notifies one analytics listener in a fixed order: first the plain format change, then the
     * variant with the reuse evaluation, then the decoder variant with the constant 2.
     */
    @Override public void invoke(Object object) {
        final var builder = (analytics.PlaybackAnalyticsListener.EventInfo) first; final var interstitial = (com.google.android.exoplayer2.n_2) second; final var data = (decoder.ReuseEvaluation) third;
        final var fullScreenContentCallback = (analytics.PlaybackAnalyticsListener) object;

        fullScreenContentCallback.onInputFormatChanged(builder, interstitial);
        fullScreenContentCallback.onInputFormatChangedWithEvaluation(builder, interstitial, data);
        fullScreenContentCallback.onDecoderInputFormatChanged(builder, 2, interstitial);
    }

    /**
     * The completed task must hold the call. getResult throws if the task failed, before any
     * headers are built. The call is stored in slot 0 of the shared array, so the CallListener
     * built over the same array can reach it.
     */
    @Override public void onComplete(Task forceRefresh) {
        final var channel = (remote.RemoteChannel) first; final var calls = (wire.Call[]) second; final var callback = (remote.StreamCallback) third;

        final Headers.Key<String> key = remote.RemoteChannel.API_CLIENT_HEADER;
        Objects.requireNonNull(channel);
        calls[0] = (wire.Call) forceRefresh.getResult();
        final wire.Call call = calls[0];
        final remote.CallListener listener = new remote.CallListener(channel, callback, calls);

        // The resource prefix is sent under both the resource-prefix and request-params headers.
        Headers value = new Headers();
        value.put(key, String.format("%s fire/%s grpc/", remote.RemoteChannel.CLIENT_LANGUAGE, "24.1.0"));
        value.put(remote.RemoteChannel.RESOURCE_PREFIX_HEADER, channel.resourcePrefix);
        value.put(remote.RemoteChannel.REQUEST_PARAMS_HEADER, channel.resourcePrefix);

        final remote.HeaderProvider provider = channel.headerProvider;
        if (provider != null) {
            // The provider is cast to PlatformHeaderProvider, so any other HeaderProvider
            // implementation throws here.
            final remote.PlatformHeaderProvider platformProvider = (remote.PlatformHeaderProvider) provider;
            // Heartbeat and user-agent headers are added only when both providers currently return
            // non-null. A heartbeat code of 0 adds no heartbeat header, and the app id is sent
            // only when options exist and the id is non-empty.
            if (platformProvider.heartbeatProvider.get() != null && platformProvider.userAgentProvider.get() != null) {
                final int heartbeatCode = heartbeat.HeartbeatCodes.toCode(platformProvider.heartbeatProvider.get().getHeartbeat("fire-fst"));
                if (!(heartbeatCode == 0)) {
                    value.put(remote.PlatformHeaderProvider.HEARTBEAT_HEADER, Integer.toString(heartbeatCode));
                }

                value.put(remote.PlatformHeaderProvider.USER_AGENT_HEADER, platformProvider.userAgentProvider.get().getUserAgent());
                final appconfig.AppOptions options = platformProvider.appOptions;
                if (options != null) {
                    final String applicationId = options.applicationId;
                    if (!(applicationId.length() == 0)) {
                        value.put(remote.PlatformHeaderProvider.APP_ID_HEADER, applicationId);
                    }
                }
            }
        }

        // The call is started with its listener and headers first. A RunnableTask for the handler
        // is then posted to its dispatcher, and only then is one message requested on the call.
        call.start(listener, value);
        final remote.StreamBase.CallbackHandler handler = (remote.StreamBase.CallbackHandler) callback;
        handler.dispatcher.execute(new RunnableTask(handler, 13));
        calls[0].request(1);
    }

    /**
     * Resolves to false when the fetched task failed or has a null result. It also resolves to
     * false when a successfully read current snapshot has an equal timestamp. Otherwise the
     * fetched snapshot is put into the activated cache and continued on the activator's executor.
     * If the current-snapshot task failed, the fetched one is still activated.
     */
    @Override public Object then(Task task) {
        final var activator = (config.ConfigActivator) first; final var autoId = (Task) second; final var it = (Task) third;
        Objects.requireNonNull(activator);

        final Task forException;

        if (autoId.isSuccessful() && autoId.getResult() != null) {
            final configdata.ConfigSnapshot verifyDeviceResponse = (configdata.ConfigSnapshot) autoId.getResult();
            if (it.isSuccessful()) {
                final configdata.ConfigSnapshot current = (configdata.ConfigSnapshot) it.getResult();
                if (current != null && verifyDeviceResponse.timestamp.equals(current.timestamp)) {
                    return Tasks.forResult(false);
                }
            }
            forException = activator.activatedCache.put(verifyDeviceResponse).continueWith(activator.executor, new config.ActivationContinuation(activator));
        } else {
            forException = Tasks.forResult(false);
        }

        return forException;
    }

    /**
     * Persists the event for its delivery context first, then asks the work scheduler to schedule
     * that context with the argument 1. The return value is always null.
     */
    @Override public Object execute() {
        final var impressionSender = (scheduling.EventScheduler) first; final var impression = (transport.DeliveryContext) second; final var message = (transport.TransportEvent) third;
        impressionSender.eventStore.persist(impression, message);
        impressionSender.workScheduler.schedule(impression, 1);
        return null;
    }

    /**
     * Unpacks the captured values and passes them, with the flag, to the static k8_2.a.
     */
    @Override public void a(boolean data) {
        final var weakReference = (WeakReference) first; final var imageData = (ImageData) second; final var listener = (k8_2.a_2) third;
        k8_2.a(weakReference, imageData, listener, data);
    }

    /**
     * All three are public and final, set once by the constructor and reinterpreted per callback.
     */
    public final Object first, second, third;
}
