/*
 * Holds two untyped objects and an int selector, and implements several callback interfaces so one
 * instance can be handed to any of them. Each interface method casts first and second to the types
 * that callback needs and then forwards the work, so the constructor arguments must match the
 * interface that will call the instance, or the casts throw ClassCastException. The work covers:
 * reporting a failed download, reading a page of stored events with their metadata, building track
 * candidate lists, applying an acknowledged write batch to a local document store, running event
 * store work, and passing playback events to listeners.
 */
package app.bridge;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.v_2;
import com.my.target.ads.MyTargetView;
import com.my.target.c6_2;
import com.my.target.l0_2;
import com.my.target.l3_2;
import com.my.target.q2_2;
import com.my.target.s2_2;
import com.my.target.s5_2;
import com.my.target.u0_2;
import com.my.target.u2_2;
import com.my.target.x2_2;
import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import analytics.PlaybackListener;
import assertions.Assertions;
import data.Bytes;
import decoder.DecoderStats;
import fetching.ResultCallback;
import functions.Receiver;
import lists.FixedCollection;
import lists.FixedList;
import lists.Ranking;
import lists.ReadOnlyIterator;
import local.DocumentStore;
import local.IndexBackfiller;
import logging.StoreLogger;
import media.MediaLoadInfo;
import media.TrackSet;
import model.DocKey;
import model.MutableDoc;
import model.Version;
import mutation.Batch;
import mutation.BatchResult;
import mutation.Change;
import mutation.ChangeResult;
import persistence.EventDatabase;
import persistence.EventRowReader;
import persistence.StoredEvent;
import persistence.StoredEventImpl;
import preconditions.ArgumentChecks;
import sorted.SortedTable;
import supply.ValueSupplier;
import sync.SyncGuard;
import tracks.TrackChooser;
import transport.EventData;
import transport.RouteContext;
import upload.EventUploader;
import util.ListenerList;
import util.Numbers;

public final class CallbackDispatcher implements ResultCallback, SyncGuard.Section, EventDatabase.DbFunction,
        ListenerList.Notifier, TrackChooser.Candidate.Creator, ValueSupplier, com.my.target.b0_2.b_2, c6_2.a_2,
        com.my.target.i_2.c_2 {
    /**
     * Chooses the variant in create, a, run and dispatch; onResult, apply, get and d ignore it.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Reports a failure only when the result has the same id as the held download; a null result
     * or another id leaves the watcher unchanged. The listener is called before the state becomes
     * ERROR.
     */
    @Override // ResultCallback
    public final void onResult(Object obj) {
        Download download = (Download) this.first;
        DownloadWatcher watcher = (DownloadWatcher) this.second;
        Download updated = (Download) obj;
        if (updated != null && updated.getId() == download.getId()) {
            Progress.Event.Failed failed = Progress.Event.Failed.INSTANCE;
            Receiver listener = watcher.listener;
            if (listener != null) {
                listener.invoke(failed);
            }
            watcher.setState(Progress.Status.ERROR);
        }
    }

    /**
     * Runs two queries on the given database: one page of events for the held context, then the
     * metadata rows for those event ids. The metadata is merged into copies of the events, and the
     * list is returned.
     */
    @Override // EventDatabase.DbFunction
    public final Object apply(Object obj) {
        EventDatabase store = (EventDatabase) this.first;
        RouteContext transportContext2 = (RouteContext) this.second;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        StoreLogger logger = EventDatabase.LOGGER;
        store.getClass();
        ArrayList arrayList = new ArrayList();
        // When no context id is found the events query is skipped and the list stays empty.
        Long contextId = store.findContextId(db, transportContext2);
        if (contextId != null) {
            // Rows are filtered by context_id and limited to store.config.pageSize(). The reader
            // appends one StoredEvent per row to arrayList.
            EventDatabase.readCursor(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.pageSize())), new EventRowReader(store, arrayList, transportContext2));
        }
        HashMap hashMap = new HashMap();
        // Builds an id list from the loaded events; ids 3 and 7 give "event_id IN (3,7)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((StoredEvent) arrayList.get(i)).id());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Fills hashMap, which is later looked up by event id to get a set of metadata entries.
        EventDatabase.readCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new CallbackSet(hashMap, 13));
        // A ListIterator is used so each enriched event replaces its original in place and the
        // page order is kept.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (hashMap.containsKey(storedEvent.id())) {
                EventData eventData = storedEvent.event();
                EventData.Editor editor = eventData.toBuilder();
                for (EventDatabase.MetaEntry entry : (Set<EventDatabase.MetaEntry>) hashMap.get(storedEvent.id())) {
                    editor.put(entry.key, entry.value);
                }
                long eventId = storedEvent.id();
                RouteContext transportContext3 = storedEvent.context();
                EventData updatedEvent = editor.build();
                // The new event keeps the old id and context; only the event data gains the
                // metadata entries.
                listIterator.set(new StoredEventImpl(eventId, transportContext3, updatedEvent));
            }
        }
        return arrayList;
    }

    /**
     * Type 9 makes one NamedCandidate per track, each carrying the held string. Any other type
     * makes one SizedCandidate per track, with a bitrate and a flag that says whether the track
     * fits under a pixel limit worked out from the viewport.
     */
    @Override // TrackChooser.Candidate.Creator
    public final List create(int rendererIndex, TrackSet group, int[] support) {
        int maxPixels;
        switch (this.type) {
            case 9:
                TrackChooser.Settings parameters = (TrackChooser.Settings) this.first;
                String str = (String) this.second;
                Ranking<Integer> ranking = TrackChooser.sizeRanking;
                ReadOnlyIterator emptyIterator = FixedList.EMPTY_ITERATOR;
                // The array starts with room for four items and grows through Growth.newCapacity
                // when full. wrap exposes only the first count slots.
                ArgumentChecks.checkNonNegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int trackIndex = 0;
                int count = 0;
                while (trackIndex < group.length) {
                    TrackChooser.NamedCandidate candidate = new TrackChooser.NamedCandidate(rendererIndex, group, trackIndex, parameters, support[trackIndex], str);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, FixedCollection.Growth.newCapacity(items.length, newCount));
                    }
                    items[count] = candidate;
                    trackIndex++;
                    count = newCount;
                }
                return FixedList.wrap(items, count);
            default:
                TrackChooser.Settings parameters2 = (TrackChooser.Settings) this.first;
                int[] bitrates = (int[]) this.second;
                Ranking<Integer> ranking2 = TrackChooser.sizeRanking;
                // The held array is indexed by renderer, so every candidate in this group gets the
                // same bitrate.
                int bitrate = bitrates[rendererIndex];
                int viewportWidth = parameters2.viewportWidth;
                int viewportHeight = parameters2.viewportHeight;
                boolean mayRotate = parameters2.viewportMayRotate;
                // An unbounded viewport side means no pixel limit, so every track is later marked
                // as within the limit.
                if (viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                } else {
                    maxPixels = Integer.MAX_VALUE;
                    // Finds the smallest pixel count among tracks that already fill the viewport
                    // at the track's aspect ratio. That count becomes the limit.
                    for (int index = 0; index < group.length; index++) {
                        n_2 format = group.formats[index];
                        int width = format.q;
                        if (width > 0) {
                            int height = format.r;
                            if (height > 0) {
                                int maxWidth;
                                int maxHeight;
                                // Swap the viewport bounds when rotation is allowed and the orientations differ
                                if (mayRotate && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division. For a
                                // 1920x1080 track in a 1280x720 viewport, both products are
                                // 1382400, so the width side binds and the fitted size is 1280 by
                                // 1382400/1920 = 720.
                                int scaledWidth = width * maxHeight;
                                int scaledHeight = height * maxWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(maxWidth, Numbers.divide(scaledHeight, width));
                                } else {
                                    point = new Point(Numbers.divide(scaledWidth, height), maxHeight);
                                }
                                int pixels = format.q * format.r;
                                // A track within 98% of the fitted size counts as filling the viewport
                                if (format.q >= ((int) (point.x * 0.98f)) && format.r >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                }
                ReadOnlyIterator emptyIterator2 = FixedList.EMPTY_ITERATOR;
                ArgumentChecks.checkNonNegative(4, "initialCapacity");
                Object[] items2 = new Object[4];
                int trackIndex2 = 0;
                int count2 = 0;
                while (trackIndex2 < group.length) {
                    n_2 format2 = group.formats[trackIndex2];
                    int width2 = format2.q;
                    int height2;
                    // A width or height of -1 marks an unknown size, and then the pixel count is
                    // also -1.
                    int pixels2 = (width2 == -1 || (height2 = format2.r) == -1) ? -1 : width2 * height2;
                    // A track of unknown size counts as within the limit only when there is no
                    // limit.
                    boolean withinLimit = maxPixels == Integer.MAX_VALUE || (pixels2 != -1 && pixels2 <= maxPixels);
                    TrackChooser.SizedCandidate candidate2 = new TrackChooser.SizedCandidate(rendererIndex, group, trackIndex2, parameters2, support[trackIndex2], bitrate, withinLimit);
                    int newCount2 = count2 + 1;
                    if (items2.length < newCount2) {
                        items2 = Arrays.copyOf(items2, FixedCollection.Growth.newCapacity(items2.length, newCount2));
                    }
                    items2[count2] = candidate2;
                    trackIndex2++;
                    count2 = newCount2;
                }
                return FixedList.wrap(items2, count2);
        }
    }

    /**
     * Forwards both held objects to a static method of the first object's class.
     */
    @Override
    public final void d() {
        l0_2.a((l0_2) this.first, (s5_2) this.second);
    }

    /**
     * Type 12 sends the result to the MyTargetView handler and any other type to the other
     * handler. The result is cast to the subtype that handler expects.
     */
    @Override
    public final void a(q2_2 result, String str) {
        switch (this.type) {
            case 12:
                MyTargetView.a((MyTargetView) this.first, (l3_2.a_2) this.second, (x2_2) result, str);
                break;
            default:
                u0_2.a((u0_2) this.first, (u2_2) this.second, (s2_2) result, str);
                break;
        }
    }

    /**
     * Applies a server-acknowledged write batch. It acknowledges the batch with its stream token
     * and applies the results to each touched document older than its returned version. It then
     * removes the batch, releases its id, refreshes the index for keys whose results carry
     * transforms, and returns a read of all the batch's keys.
     */
    @Override // ValueSupplier
    public final Object get() {
        DocumentStore store = (DocumentStore) this.first;
        BatchResult batchResult = (BatchResult) this.second;
        int defaultCount = DocumentStore.DEFAULT_COUNT;
        store.getClass();
        Batch mutations = (Batch) batchResult.batch;
        store.mutationQueue.acknowledge(mutations, (Bytes) batchResult.streamToken);
        Batch batch = (Batch) batchResult.batch;
        Iterator it = ((HashSet) batch.keys()).iterator();
        while (true) {
            // Reset on every pass so a version found for one key does not carry over to the next.
            boolean hasVersion = false;
            if (!it.hasNext()) {
                break;
            }
            DocKey key = (DocKey) it.next();
            MutableDoc doc = store.documentCache.get(key);
            Version docVersion = (Version) ((SortedTable) batchResult.versions).get(key);
            if (docVersion != null) {
                hasVersion = true;
            }
            // Every key in the batch must have a returned version; otherwise the check fails
            // before the version comparison.
            Assertions.check(hasVersion, "docVersions should contain every doc in the write.", new Object[0]);
            // Results are applied only when the cached document is older. A cached version 5
            // against a returned 7 is updated; a cached version 7 or higher is left as it is.
            if (doc.version.compareTo(docVersion) < 0) {
                int size = batch.mutations.size();
                List<ChangeResult> mutationResults = (List<ChangeResult>) batchResult.results;
                // Results line up with mutations by index, so their lengths must match.
                Assertions.check(mutationResults.size() == size, "Mismatch between mutations length (%d) and results length (%d)", Integer.valueOf(size), Integer.valueOf(mutationResults.size()));
                for (int index = 0; index < size; index++) {
                    Change mutation = batch.mutations.get(index);
                    // A batch can hold mutations for several documents, so only those with this
                    // document's key are applied, in batch order.
                    if (mutation.key.equals(doc.key)) {
                        mutation.applyResult(doc, mutationResults.get(index));
                    }
                }
                // Only documents still valid after the results are written to the cache, stamped
                // with the batch's commit version.
                if (doc.isValid()) {
                    store.documentCache.add(doc, batchResult.commitVersion);
                }
            }
        }
        // Removal, flush and release happen only after every touched document has been updated.
        store.mutationQueue.remove(batch);
        store.mutationQueue.flush();
        store.batchTracker.release(((Batch) batchResult.batch).id);
        IndexBackfiller indexBackfiller = store.indexBackfiller;
        // Despite the name, only keys of mutations whose result has a non-empty transforms list
        // are gathered.
        HashSet<DocKey> changedOrDeletedKeys = new HashSet<>();
        for (int index = 0; index < ((List) batchResult.results).size(); index++) {
            if (!((ChangeResult) ((List) batchResult.results).get(index)).transforms.isEmpty()) {
                changedOrDeletedKeys.add(((Batch) batchResult.batch).mutations.get(index).key);
            }
        }
        indexBackfiller.refresh(indexBackfiller.source.getAll(changedOrDeletedKeys));
        // Uses the batch captured at the start, so every key in the write is read, not only the
        // refreshed ones.
        return store.indexBackfiller.read(mutations.keys());
    }

    /**
     * Type 1 loads and returns the stored events for the held context; any other type records the
     * held iterable and returns null.
     */
    @Override // SyncGuard.Section
    public final Object run() {
        switch (this.type) {
            case 1:
                return ((EventUploader) this.first).eventStore.loadFor((RouteContext) this.second);
            default:
                ((EventUploader) this.first).eventStore.recordAll((Iterable) this.second);
                return null;
        }
    }

    @Override // ListenerList.Notifier
    public final void dispatch(Object obj) {
        switch (this.type) {
            case 4:
                ((PlaybackListener) obj).onPlayerInfo((PlaybackListener.EventInfo) this.first, (f0_2) this.second);
                break;
            case 5:
                ((PlaybackListener) obj).onMediaInfo((PlaybackListener.EventInfo) this.first, (v_2) this.second);
                break;
            case 6:
                ((PlaybackListener) obj).onLoadInfo((PlaybackListener.EventInfo) this.first, (MediaLoadInfo) this.second);
                break;
            case 7:
                PlaybackListener listener = (PlaybackListener) obj;
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.first;
                DecoderStats stats = (DecoderStats) this.second;
                listener.onDecoderStats(eventInfo, stats);
                // Decoder stats are reported twice: once generally and once tagged with type 2.
                listener.onDecoderStatsForType(eventInfo, 2, stats);
                break;
            default:
                ((PlaybackListener) obj).onError((PlaybackListener.EventInfo) this.first, (Exception) this.second);
                break;
        }
    }
}
