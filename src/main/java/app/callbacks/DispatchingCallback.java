/*
 * Routes callbacks from many unrelated listener interfaces through one class. The constructor
 * stores a target object and an integer kind. Each interface method casts target to the type it
 * expects, and kind picks a branch where one method serves several callers. The handlers cover
 * download status, SQL execution, recording stale events as dropped, player listener notification,
 * access and sign-in activity results, analytics and token providers that become available later,
 * codec scoring, index backfill, Task continuations and ad section results. The two final fields
 * are the only state, so each creator must pair a target of the right type with the matching kind,
 * or the cast fails with ClassCastException when the callback runs.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsReceiver;
import analytics.DeferredAnalytics;
import arch.Mapper;
import capture.HandlerSource;
import capture.TimedEventLogger;
import collections.ReadOnlySortedMap;
import com.example.savefromNew.main.MainActivity;
import com.example.savefromNew.subscription.auth.SignInPresenter;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.my.target.InstreamResearch;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.g1_2;
import com.my.target.i6_2;
import com.my.target.instreamads.InstreamAd;
import com.my.target.k8_2;
import com.my.target.n0_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.q2_2;
import com.my.target.r2_2;
import com.my.target.t1_2;
import com.my.target.t2_2;
import com.my.target.v2_2;
import com.my.target.x5_2;
import com.tonyodev.fetch2.Download;
import connector.AnalyticsBridge;
import credentials.AuthTokenProvider;
import credentials.CheckTokenProvider;
import credentials.CurrentUser;
import deferred.Deferred;
import deferred.ValueProvider;
import downloads.DownloadTracker;
import downloads.ListenerDispatch;
import events.EventHandler;
import eventlog.DroppedEvent;
import eventstore.EventStore;
import fetchcore.ResultHandler;
import identity.AuthSource;
import localstore.DocumentsView;
import localstore.IndexBackfillRunner;
import logging.CrashLogger;
import model.DocumentId;
import model.EditableDocument;
import model.Index;
import model.IndexOffsetValue;
import model.ReadVersion;
import model.StoredDocument;
import mutation.PendingOverlay;
import playeranalytics.PlaybackListener;
import records.RecordsFragment;
import records.RecordsView;
import relay.RelayCallback;
import remote.RemoteStream;
import reports.StoredReport;
import signin.SignInFragment;
import signin.SignInView;
import sqlite.Database;
import support.Listener;
import support.Logger;
import support.ValueSupplier;
import tokens.TokenSource;
import tracks.TrackInfo;
import util.Listeners;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import moxy.MvpPresenter;

/**
 * One callback object for many interfaces; {@code kind} selects which handler
 * runs and {@code target} is the object that handler works on.
 */
public final class DispatchingCallback implements Mapper, ResultHandler, Toolbar.OnMenuItemClickListener,
        com.google.android.material.tabs.c_2.b_2,
        ActivityResultCallback, OnFailureListener, EventStore.Transform, com.google.android.exoplayer2.m_2.e_2,
        Listeners.Event, MediaCodecUtil.f_2, Deferred.Handler, Continuation, ValueSupplier, RemoteStream.Callback,
        SuccessContinuation, com.my.target.l_2.b_2, com.my.target.o_2.c_2, x5_2.a_2, i6_2.b_2.a_2,
        com.my.target.f_2.c_2, k8_2.a_2, com.my.target.s_2.b_2 {

    /**
     * Each handler casts this object to the type it works on, so the required type depends on
     * which interface method is called and on kind.
     */
    public final Object target;
    /**
     * Used only by methods that serve several callers; any value not matched by a case falls
     * through to the default branch.
     */
    public final int kind;

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call(Object o) {
        DownloadTracker tracker = (DownloadTracker) target;
        Download download = (Download) o;
        // A null download does nothing. Status 2 adds the tracker's current item to its queued
        // collection, and any other status removes the download's id from fetch.
        if (download != null) {
            if (download.Y0() == 2) {
                tracker.queued.add(tracker.item);
            } else {
                tracker.fetch.remove(download.getId());
            }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            // Kind 0 treats target as an SQL statement and runs it on the Database passed in.
            case 0: {
                String sql = (String) target;
                ((Database) o).execute(sql);
                return null;
            }
            // Every other kind reads a cursor of id and name rows and records each row as a
            // dropped event with reason MESSAGE_TOO_OLD; SwitchingCallback kind 7 does the same
            // with MAX_RETRIES_REACHED.
            default: {
                EventStore store = (EventStore) target;
                Cursor cursor = (Cursor) o;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    store.recordDropped(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, name);
                }
                return null;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            // Kind 10 hands the TrackInfo target to the listener's e0, kind 11 hands a field of
            // the target's enclosing instance to Q, and any other kind hands an EventTime to
            // onEvent.
            case 10: {
                TrackInfo info = (TrackInfo) target;
                com.google.android.exoplayer2.w.d_2 playerListener = (com.google.android.exoplayer2.w.d_2) listener;
                playerListener.e0(info);
                return;
            }
            case 11: {
                com.google.android.exoplayer2.k_2.c_2 owner = (com.google.android.exoplayer2.k_2.c_2) target;
                ((com.google.android.exoplayer2.w.d_2) listener).Q(owner.this$0.O);
                return;
            }
            default: {
                PlaybackListener.EventTime eventTime = (PlaybackListener.EventTime) target;
                ((PlaybackListener) listener).onEvent(eventTime);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            // Kind 5: if the activity already has access, it goes straight to onAccessGranted;
            // otherwise the presenter asks for access again.
            case 5: {
                MainActivity activity = (MainActivity) target;
                if (activity.hasAccess()) {
                    activity.onAccessGranted();
                } else {
                    activity.getPresenter().requestAccess();
                }
                return;
            }
            default: {
                SignInFragment fragment = (SignInFragment) target;
                ActivityResult activityResult = (ActivityResult) result;
                SignInPresenter presenter = fragment.getPresenter();
                Intent data = activityResult.getData();
                // Success goes to a ListenerDispatch of kind 5 on the presenter. Failure goes to a
                // DispatchingCallback of kind 7, whose onFailure casts target to SignInPresenter
                // and shows the sign-in error.
                GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new ListenerDispatch(presenter, 5))
                        .addOnFailureListener(new DispatchingCallback(presenter, 7));
                return;
            }
        }
    }

    @Override
    public void onAvailable(ValueProvider provider) {
        switch (kind) {
            case 14: {
                // Kind 14 wires the analytics connector once it becomes available.
                DeferredAnalytics analytics = (DeferredAnalytics) target;
                CrashLogger logger = CrashLogger.DEFAULT;
                logger.debug("AnalyticsConnector now available.");
                AnalyticsBridge connector = (AnalyticsBridge) provider.get();
                // The relay is created up front but only reaches use through the TimedEventLogger
                // when a listener registers.
                RelayCallback relay = new RelayCallback(connector, 3);
                AnalyticsReceiver receiver = new AnalyticsReceiver();
                // The "clx" origin is tried first. When it returns null, the "crash" origin is
                // tried; if that one succeeds, a warning advising an SDK update is logged.
                AnalyticsBridge.Handle handle = connector.registerListener("clx", receiver);
                if (handle == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics",
                                "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                    }
                    handle = connector.registerListener("crash", receiver);
                    if (handle != null) {
                        Log.w("FirebaseCrashlytics",
                                "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                                null);
                    }
                }
                if (handle != null) {
                    logger.debug("Registered Firebase Analytics listener.");
                    HandlerSource source = new HandlerSource();
                    TimedEventLogger eventLogger = new TimedEventLogger(relay, 500, TimeUnit.MILLISECONDS);
                    // Holds the same lock as SwitchingCallback.register. A handler therefore
                    // cannot land in pendingHandlers after this replay and before the real source
                    // is installed.
                    synchronized (analytics) {
                        // Replay handlers that were registered before the source was ready.
                        for (EventHandler handler : analytics.pendingHandlers) {
                            source.register(handler);
                        }
                        receiver.handlerSource = source;
                        receiver.eventLogger = eventLogger;
                        analytics.source = source;
                        analytics.eventLogger = eventLogger;
                    }
                } else {
                    // Both origins returned null, so the source and eventLogger fields on
                    // analytics keep their earlier values.
                    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.");
                }
                return;
            }
            case 18: {
                // Kind 18 stores the token source under the provider's lock. A null source is
                // stored as well, but no listener is added to it.
                CheckTokenProvider tokenProvider = (CheckTokenProvider) target;
                synchronized (tokenProvider) {
                    TokenSource source = (TokenSource) provider.get();
                    tokenProvider.tokenSource = source;
                    if (source != null) {
                        source.addListener(tokenProvider.tokenListener);
                    }
                    return;
                }
            }
            default: {
                // The default branch publishes the auth source, increments version and pushes the
                // current user to changeListener, if one is set, before subscribing authListener.
                // The provider must return a non-null source here, because addListener is called
                // on it without a check.
                AuthTokenProvider authProvider = (AuthTokenProvider) target;
                synchronized (authProvider) {
                    authProvider.authSource = (AuthSource) provider.get();
                    // The same monitor is already held, so this inner lock re-enters it without
                    // blocking.
                    synchronized (authProvider) {
                        authProvider.version++;
                        Listener<CurrentUser> listener = authProvider.changeListener;
                        if (listener != null) {
                            listener.onValue(authProvider.getCurrentUser());
                        }
                    }
                    authProvider.authSource.addListener(authProvider.authListener);
                    return;
                }
            }
        }
    }

    @Override
    public int f(Object o) {
        com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) target;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) o;
        // The score is 1 when codecInfo.e(format) returns true and 0 when it returns false. It
        // stays -1 when the query throws.
        int score = -1;
        try {
            score = codecInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException ignored) {
            // Codecs that cannot be queried keep a score of -1.
        }
        return score;
    }

    @Override
    public Object get() {
        IndexBackfillRunner backfiller = (IndexBackfillRunner) target;
        HashSet set = new HashSet<>();
        // The run processes at most 50 documents and returns how many it processed. For example,
        // 30 from one group and 20 from the next leaves remaining at 0 and returns 50.
        int remaining = 50;
        while (remaining > 0) {
            String collection = backfiller.indexManager.nextCollectionGroup();
            // The loop stops when no group is left, or when a group repeats within this call, so
            // each group is handled at most once per call.
            if (collection == null || set.contains(collection)) {
                break;
            }
            Logger.log(1, "IndexBackfiller", "Processing collection: %s", collection);
            Index.Offset offset = backfiller.indexManager.getMinOffset(collection);
            DocumentsView view = backfiller.documentsView;
            // Reads up to remaining remote documents in the group, starting after its stored
            // minimum offset.
            Map<DocumentId, EditableDocument> documents = view.remoteDocuments.getAll(collection, offset, remaining);
            Map<DocumentId, PendingOverlay> overlays;
            // Overlays only fill the budget left after the remote documents. With remaining 50, 40
            // documents leave room for 10 overlays, and 50 documents leave room for none.
            if (remaining - documents.size() > 0) {
                overlays = view.overlays.getOverlays(collection, offset.getBatchId(), remaining - documents.size());
            } else {
                overlays = Collections.emptyMap();
            }
            int maxBatchId = -1;
            for (PendingOverlay overlay : overlays.values()) {
                // A key found only in an overlay gets a document built from that overlay, while
                // documents already read are kept. maxBatchId ends as the highest overlay batch
                // id, or -1 when there are no overlays.
                if (!documents.containsKey(overlay.getKey())) {
                    documents.put(overlay.getKey(), view.documentFor(overlay.getKey(), overlay));
                }
                maxBatchId = Math.max(maxBatchId, overlay.getBatchId());
            }
            view.applyOverlays(overlays, documents.keySet());
            ReadOnlySortedMap<DocumentId, StoredDocument> results = view.computeViews(documents, overlays,
                    Collections.emptySet());
            backfiller.indexManager.updateEntries(results);
            Iterator<Map.Entry<DocumentId, StoredDocument>> iterator = results.iterator();
            // The new offset is the greatest offset among the results. It starts from the old
            // offset, so it never moves backward.
            Index.Offset latest = offset;
            while (iterator.hasNext()) {
                Index.Offset candidate = Index.Offset.fromDocument(iterator.next().getValue());
                if (candidate.compareTo(latest) > 0) {
                    latest = candidate;
                }
            }
            ReadVersion readTime = latest.getReadTime();
            DocumentId key = latest.getDocumentKey();
            // The batch id keeps the larger of the old offset's and the highest overlay's; for
            // example, an old 7 with overlays up to 12 gives 12.
            int max = Math.max(maxBatchId, offset.getBatchId());
            IndexOffsetValue newOffset = new IndexOffsetValue(readTime, key, max);
            Logger.log(1, "IndexBackfiller", "Updating offset: %s", newOffset);
            backfiller.indexManager.updateCollectionGroup(collection, newOffset);
            // The budget shrinks by the number of documents written to the index for this group.
            remaining -= results.size();
            set.add(collection);
        }
        return 50 - remaining;
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception's details are not used; the view shows the localized sign_in_error string.
        SignInPresenter presenter = (SignInPresenter) target;
        SignInView viewState = presenter.getViewState();
        String message = presenter.context.getString(com.example.savefromNew.R.string.sign_in_error);
        viewState.showError(message);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        RecordsFragment fragment = (RecordsFragment) target;
        MvpPresenter presenter = fragment.getPresenter();
        // Only action_clear asks the view to confirm, yet every item is reported as handled
        // because the method returns true.
        if (item.getItemId() == com.example.savefromNew.R.id.action_clear) {
            ((RecordsView) presenter.getViewState()).confirmClear();
        }
        return true;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            // Kind 15 returns a Boolean that says whether the report was enqueued. If deleting the
            // report file fails afterwards, only a warning is logged and the result stays true.
            case 15: {
                boolean sent;
                if (task.isSuccessful()) {
                    StoredReport result = (StoredReport) task.getResult();
                    CrashLogger logger = CrashLogger.DEFAULT;
                    logger.debug(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(result.getSessionId()).toString());
                    File file = result.getReportFile();
                    if (file.delete()) {
                        logger.debug(new StringBuilder("Deleted report file: ").append(file.getPath()).toString());
                    } else {
                        logger.warn(new StringBuilder("Crashlytics could not delete report file: ")
                                .append(file.getPath()).toString());
                    }
                    sent = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    sent = false;
                }
                return sent;
            }
            case 16: {
                // Kind 16 copies the task's outcome onto the source. The trySet calls leave a
                // source that is already completed unchanged.
                TaskCompletionSource source = (TaskCompletionSource) target;
                if (task.isSuccessful()) {
                    source.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed Task is expected to carry an exception; if it is null,
                    // requireNonNull throws a NullPointerException.
                    Objects.requireNonNull(exception);
                    source.trySetException(exception);
                }
                return null;
            }
            default: {
                com.google.firebase.firestore.a_2 value = (com.google.firebase.firestore.a_2) target;
                // getResult rethrows when the task failed, so the target is returned only after
                // success.
                task.getResult();
                return value;
            }
        }
    }

    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
        // The input is ignored, and the stored target is wrapped in an already completed Task.
        return Tasks.forResult(response);
    }

    @Override
    public void a() {
        switch (kind) {
            // Kind 25 calls b on the target; any other kind passes the target to the static
            // i6_2.g.
            case 25:
                ((g1_2) target).b();
                return;
            default:
                i6_2.g((i6_2) target);
                return;
        }
    }

    @Override
    public void a(q2_2 section, String error) {
        // Kind picks the target's static handler and the section subtype it receives: 23, 24 and
        // 27 each have their own, and any other kind goes to NativeAd.
        switch (kind) {
            case 23:
                InstreamResearch.a((InstreamResearch) target, (t1_2) section, error);
                return;
            case 24:
                ((BaseInterstitialAd) target).handleResult((t2_2) section, error);
                return;
            case 27:
                InstreamAd.a((InstreamAd) target, (r2_2) section, error);
                return;
            default:
                NativeAd.a((NativeAd) target, (v2_2) section, error);
                return;
        }
    }

    @Override
    public void a(boolean z) {
        // Passes the target and the flag to the static n0_2.b whatever kind is set.
        n0_2.b((n0_2) target, z);
    }
}
