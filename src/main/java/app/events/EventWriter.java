/*
 * Each callback here casts three captured values to the types it needs. The int kind is consulted
 * only by the SQL function, where kind 1 runs cleanup statements and any other kind inserts one
 * event. The success handler upserts a document: when the query's first result has an id, that
 * document is patched with the map's fields under an exists precondition. Otherwise the map is
 * inserted as a new document. The completion handler turns an auth-token task and an
 * app-check-token task into request headers, or fails the call as unauthenticated.
 */
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.my.target.g8_2;
import com.my.target.z1_2;
import com.my.target.z8_2;

import app.callbacks.Checks;
import app.callbacks.MultiCallback;
import app.callbacks.SwitchingCallback;

import core.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import wire.CallStatus;
import wire.Headers;

// Holds three captured values; for the SQL function, the kind selects which statement is run.
public final class EventWriter implements
        OnSuccessListener,
        storage.LocalEventStore.SqlFunction,
        util.ListenerGroup.ListenerEvent,
        OnCompleteListener,
        z8_2.a_2 {
    /**
     * Stores the arguments as given. The index is kept as kind and selects only the branch taken
     * in apply.
     */
    public EventWriter(Object store, Object value, Object other, int index) {
        this.first = store; this.second = value; this.third = other; kind = index;
    }

    /**
     * The result must be a QueryResult. A null snapshot fails the not-null check before any
     * lookup.
     */
    @Override public void onSuccess(Object result) {
        final docstore.DocCollection collectionRef = (docstore.DocCollection) first; final Map data = (Map) second; final var callback = (completion.CompletionSource) third;
        final docstore.QueryResult querySnapshot = (docstore.QueryResult) result;
        checks.NullChecks.checkNotNull(querySnapshot, "it");

        Object object;

        // The labelled block acts as a guard. The patch path exits through break search, while
        // every other way out of the block falls through to the insert at its end.
        search: {
            // Takes the first query result, using index access for list-backed results and the
            // iterator otherwise. An empty result yields null and leads to the insert path.
            if (querySnapshot instanceof List) {
                final List list;
                object = (list = (List) querySnapshot).isEmpty() ? (Object) null : list.get(0);
            } else {
                final docstore.QueryResult.ResultIterator iterator = (docstore.QueryResult.ResultIterator) querySnapshot.iterator();
                object = iterator.hasNext() ? iterator.next() : (Object) null;
            }

            final docstore.DocSnapshot collection = (docstore.QueryDocSnapshot) object;
            // A missing first document, or one whose path has no last segment, skips the update
            // and inserts instead.
            if ((collection == null ? null : collection.key.path.lastSegment()) != null) {
                checks.NullChecks.checkNotNull(collectionRef, "collection");
                final String id = ((docstore.QueryDocSnapshot) iterables.IterableUtils.first(querySnapshot)).key.path.lastSegment();
                checks.NullChecks.checkNotNull(id, "it.first().id");
                final com.google.firebase.firestore.a_2 rc = collectionRef.document(id);

                final var data1 = data;
                final Map<String, Object> map = data1;

                final var firestore = rc.b.dataReader;
                Objects.requireNonNull(firestore);

                // A null update map throws here, before any parsing begins.
                Checks.checkArgumentNotNull(map, "Provided update data must not be null.");
                parsing.ParseCollector ungrouped = new parsing.ParseCollector(DataSource.Update);
                final var data_ = ungrouped;
                final parsectx.ParseScope parser1 = data_.rootContext();
                model.ObjectData mutableDocument = new model.ObjectData();

                // Each key is parsed as a dotted field path, so "a.b" names field b nested in a. A
                // delete sentinel only adds its path to the mask, leaving the key masked with no
                // value in the document data.
                for (Map.Entry entry : map.entrySet()) {
                    final model.DocFieldPath key = docstore.PublicFieldPath.fromDotted((String) entry.getKey()).internalPath;
                    final Object value = entry.getValue();
                    if (value instanceof docstore.FieldSentinel.DeleteSentinel) {
                        parser1.addToMask(key);
                    } else {
                        final parsectx.ParseScope parser = parser1;
                        final model.PathBase parentObject = (model.DocFieldPath) parser.path;
                        // Each value is parsed in a child scope whose path is the root path
                        // extended by the key, or null when the root has no path.
                        final model.DocFieldPath fieldPath = parentObject == null ? null : (model.DocFieldPath) parentObject.append(key);
                        final parsectx.ParseScope context_ = new parsectx.ParseScope((parsing.ParseCollector) parser.collector, fieldPath, false);
                        context_.validate();
                        final var context = context_;
                        final proto.ValueMessage unwrapped = firestore.parse(value, context);
                        final proto.ValueMessage wrapped = unwrapped;
                        // A value that parses to null is neither masked nor set, so that key is
                        // left out of the patch.
                        if (wrapped != null) {
                            parser1.addToMask(key);
                            mutableDocument.set(key, wrapped);
                        }
                    }
                }

                // The mask and transforms are read from the collector only after every entry has
                // been parsed, so they cover all keys.
                final mutation.UpdateMask mask = new mutation.UpdateMask((Set) ((parsing.ParseCollector) ungrouped).fieldMask);
                final List transforms = Collections.unmodifiableList((ArrayList) ((parsing.ParseCollector) ungrouped).fieldTransforms);

                final var doc = mutableDocument;
                final var fieldMask = mask;
                final var fieldTransforms = transforms;
                final var ignored = rc.a;
                // The exists(true) precondition makes this a patch of an existing document, not a
                // create.
                final var condition = mutation.WriteCondition.exists(true);

                final var writeCondition = condition;
                // After the write, the error transform runs on the direct executor. Success then
                // completes the callback with true through ResultListener mode 1, and failure goes
                // to a MultiCallback built from the collection and data with mode 2.
                rc.b.writeClient
                        .write(Collections.singletonList(new mutation.PatchChange(ignored, doc, fieldMask, writeCondition, fieldTransforms)))
                        .continueWith(support.SyncExecutors.DIRECT, support.ErrorTransforms.VOID_ERROR)
                        .addOnSuccessListener(new ResultListener(callback, 1))
                        .addOnFailureListener(new MultiCallback(collectionRef, data, 2));
                break search;
            }

            final var collection1 = collectionRef;
            final Map data2 = data;
            final var callback1 = callback;
            checks.NullChecks.checkNotNull(collection1, "collection");
            DocumentSaver.insertDocument(collection1, data2, callback1);
        }
    }

    /**
     * Forwards the captured track groups and selections to the listener passed in.
     */
    @Override public void invoke(Object object) {
        final var eventInfo = (analytics.PlaybackAnalyticsListener.EventInfo) first; final var trackGroups = (media.TrackGroups) second; final var trackSelections = (selection.TrackSelections) third; final var listener = (analytics.PlaybackAnalyticsListener) object;
        listener.onTracksChanged(eventInfo, trackGroups, trackSelections);
    }

    /**
     * Reads the two captured token tasks, not the argument. Exactly one outcome happens: either
     * headers are applied at the end, or the applier is failed and the method returns early.
     */
    @Override public void onComplete(Task googleSignatureVerifier) {
        final var appCheckToken = (Task) first; final var idToken = (wire.Credentials.HeaderApplier) second; final var appCheckTask = (Task) third;
        final Headers.Key<String> instance = remote.CredentialHeaders.AUTHORIZATION_HEADER;
        final Headers headers = new Headers();

        // A successful auth task with a token adds "Bearer " plus the token. An unavailable auth
        // API, or no signed-in user, proceeds without that header. Any other error fails the
        // applier with UNAUTHENTICATED and skips the app-check step.
        if (appCheckToken.isSuccessful()) {
            final String token = (String) appCheckToken.getResult();
            support.LogWriter.log(1, "FirestoreCallCredentials", "Successfully fetched auth token.");

            if (token != null) {
                headers.put(remote.CredentialHeaders.AUTHORIZATION_HEADER, "Bearer " + token);
            }
        } else {
            final var e = appCheckToken.getException();
            if (e instanceof FirebaseApiNotAvailableException) {
                support.LogWriter.log(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
            } else if (e instanceof FirebaseNoSignedInUserException) {
                support.LogWriter.log(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
            } else {
                support.LogWriter.log(2, "FirestoreCallCredentials", "Failed to get auth token: %s.", e);
                idToken.fail(CallStatus.UNAUTHENTICATED.withCause(e));
                return;
            }
        }

        // A null or empty app-check token adds no header. An unavailable app-check API proceeds
        // without it, but any other failure fails the call as unauthenticated.
        if (appCheckTask.isSuccessful()) {
            final String token = (String) appCheckTask.getResult();

            if (!(token == null || token.isEmpty())) {
                support.LogWriter.log(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                headers.put(remote.CredentialHeaders.APP_CHECK_HEADER, token);
            }
        } else {
            final var e = appCheckTask.getException();
            if (e instanceof FirebaseApiNotAvailableException) {
                support.LogWriter.log(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
            } else {
                support.LogWriter.log(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", e);
                idToken.fail(CallStatus.UNAUTHENTICATED.withCause(e));
                return;
            }
        }

        idToken.apply(headers);
    }

    /**
     * Kind 1 runs maintenance statements and returns null. Every other kind inserts one event and
     * returns its row id.
     */
    @Override public Object apply(Object db) { switch (kind) {
        case 1-> {
            final var store = (storage.LocalEventStore) first; final String sql_string_statement = (String) second;
            final String current_events_SQL = (String) third;
            final var database = (SQLiteDatabase) db;

            final encoding.PayloadEncoding LOGGER = storage.LocalEventStore.ENCODING;

            Objects.requireNonNull(store);
            // The caller's statement runs first. The events query is then read through withCursor
            // with SwitchingCallback(store, 7), so it sees rows before the delete of events with
            // 16 or more attempts.
            database.compileStatement(sql_string_statement).execute();

            storage.LocalEventStore.withCursor(database.rawQuery(current_events_SQL, null) /* cursor */, new SwitchingCallback(store, 7));

            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            return null;
        }

        default-> {
            final var store = (storage.LocalEventStore) first; final var event = (transport.TransportEvent) second; final var transportContext = (transport.DeliveryContext) third;
            final var database = (SQLiteDatabase) db;
            final encoding.PayloadEncoding LOGGER = storage.LocalEventStore.ENCODING;
            long new_event_id;

            // The database size is the page count times the page size. If it is at or above the
            // configured maximum, the event is recorded as one CACHE_FULL drop for its transport
            // and -1 is returned without inserting anything.
            final long page_count = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
            final long page_size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
            final long db_size = page_count * page_size;
            final long max_storage_size = store.config.getMaxStorageSize();

            if (db_size >= max_storage_size) {
                store.recordDropped(1L, metrics.DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
                new_event_id = -1L;
            } else {
                // Reuses an existing context row when one is found. Otherwise it inserts a new one
                // with next_request_ms 0, and writes extras as default Base64 only when they are
                // non-null.
                final Long context_id = store.findContextId(database, transportContext);
                final long context_id_value;
                if (context_id != null) {
                    context_id_value = context_id;
                } else {
                    final ContentValues content = new ContentValues();
                    content.put("backend_name", transportContext.getBackendName());
                    content.put("priority", app.job.priority.PriorityMapping.toInt(transportContext.getPriority()));
                    content.put("next_request_ms", 0);
                    if (transportContext.getExtras() != null) {
                        content.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                    }
                    context_id_value = database.insert("transport_contexts", null, content);
                }

                final int max_inline = store.config.getMaxInlineSize();
                final byte[] payload = event.getPayload().bytes;
                // A payload no longer than the inline limit is stored in the events row. A longer
                // one leaves an empty payload there and is written as chunks in event_payloads.
                final boolean is_inline = payload.length <= max_inline;
                final ContentValues content = new ContentValues();
                content.put("context_id", context_id_value);
                content.put("transport_name", event.getTransportName());
                content.put("timestamp_ms", event.getEventMillis());
                content.put("uptime_ms", event.getUptimeMillis());
                content.put("payload_encoding", event.getPayload().encoding.name);
                content.put("code", event.getCode());
                content.put("num_attempts", 0);
                content.put("inline", is_inline);
                content.put("payload", is_inline ? payload : new byte[0]);
                final long new_event_id_ = database.insert("events", null, content);
                new_event_id = new_event_id_;
                if (!is_inline) {
                    int chunkIndex = 1;
                    final double payload_length = payload.length;
                    final double max_inline_fp = max_inline;
                    final double division = payload_length / max_inline_fp;
                    // The chunk count is the ceiling of length divided by limit. A 2500-byte
                    // payload with a 1000-byte limit gives 3 chunks, covering byte ranges
                    // [0,1000), [1000,2000) and [2000,2500), with sequence_num values 1 to 3.
                    final int totalChunks = (int) Math.ceil(division);
                    for (; chunkIndex <= totalChunks; chunkIndex++) {
                        final int start = (chunkIndex - 1) * max_inline;
                        final int multiplication = chunkIndex * max_inline;
                        final int end = Math.min(multiplication, payload.length);
                        final byte[] chunk = Arrays.copyOfRange(payload, start, end);
                        final ContentValues chunk_content = new ContentValues();
                        chunk_content.put("event_id", new_event_id_);
                        chunk_content.put("sequence_num", chunkIndex);
                        chunk_content.put("bytes", chunk);
                        database.insert("event_payloads", null, chunk_content);
                    }
                }

                // Writes one event_metadata row per metadata entry, keyed to the new event id.
                for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                    final ContentValues metadata_content = new ContentValues();
                    metadata_content.put("event_id", new_event_id_);
                    metadata_content.put("name", (String) entry.getKey());
                    metadata_content.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadata_content);
                }
            }
            // Returns the id from the events insert, which SQLiteDatabase.insert reports as -1 on
            // failure, or the -1 set for a full store.
            return new_event_id;
        }
    }}

    /**
     * Passes the three captured values, with the received string, to the static g8_2.a.
     */
    @Override public void a(String value) {
        g8_2.a((g8_2) first, (z1_2) second, (Context) third, value);
    }

    /**
     * Read only by apply; the other callbacks ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
}
