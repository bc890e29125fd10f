/*
 * A second dispatcher of the same shape, in which the final target and kind fields pick and feed
 * the handler for each interface method. Its handlers decode cursor rows, record events dropped
 * after too many retries, and notify player listeners. Others register analytics handlers on a
 * deferred source, handle media-access and fragment results, and refresh audio when a null value
 * arrives. It also builds subtitle extractors, releases a latch when a Task completes, and
 * forwards ad section results and flags to the target's methods. A wrong target type for a kind
 * shows up only as a ClassCastException when the callback fires.
 */
package app.callbacks;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics.DeferredAnalytics;
import arch.Mapper;
import audio.presenter.AudioFragment;
import audio.RefreshAudioBlock;
import chunks.ChunkReader;
import com.example.savefromNew.files.audio.AudioPresenter;
import com.example.savefromNew.files.images.imageviewer.ImagesActivity;
import com.example.savefromNew.update.UpdateActivity;
import com.example.savefromNew.update.UpdatePresenter;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.my.target.common.MyTargetActivity;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.k1_2;
import com.my.target.n0_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.o0_2;
import com.my.target.p6_2;
import com.my.target.q2_2;
import com.my.target.q6_2;
import com.my.target.s2_2;
import com.my.target.t4_2;
import com.my.target.v2_2;
import com.my.target.w2_2;
import com.my.target.x2_2;
import coroutines.CoroutineLauncher;
import eventlog.DroppedEvent;
import events.EventHandler;
import events.EventSource;
import events.PendingEventSource;
import eventstore.EventStore;
import extractor.ExtractorFactory;
import extractor.MediaExtractor;
import extractor.SeekSearch;
import extractor.StreamInfo;
import functions.TwoArgFunction;
import localstore.DocumentStore;
import subtitles.DecoderFactory;
import subtitles.SubtitleStreamExtractor;
import support.Action;
import tracking.EventLogger;
import trackselection.TrackSelection;
import util.Listeners;
import util.ValueConsumer;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import moxy.PresenterScopeKt;

/**
 * One callback object for many interfaces; {@code kind} selects which handler
 * runs and {@code target} is the object that handler works on.
 */
public final class SwitchingCallback implements Mapper, FragmentResultListener,
        androidx.lifecycle.q_2, NavigationBarView.c_2,
        ActivityResultCallback, EventStore.Producer,
        EventStore.Transform, Listeners.Event, ValueConsumer, SeekSearch.TimeConverter, ExtractorFactory,
        com.google.android.exoplayer2.source.l_2.a_2,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2,
        ChunkReader.Factory, EventSource, Continuation, Action, q6_2.d_2,
        com.my.target.i_2.c_2, com.my.target.b0_2.b_2, p6_2.a_2,
        com.my.target.s_2.b_2, com.my.target.w.c_2, t4_2.b_2 {

    public final Object target;
    public final int kind;

    public SwitchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // The stored exception is passed to the e method of each listener given.
        Exception error = (Exception) target;
        ((com.google.android.exoplayer2.drm.b_2.a_2) o).e(error);
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            // Kind 7 records every cursor row, read as an id in column 0 and a name in column 1,
            // as dropped with reason MAX_RETRIES_REACHED.
            case 7: {
                EventStore store = (EventStore) target;
                Cursor cursor = (Cursor) o;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    store.recordDropped(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, name);
                }
                return null;
            }
            default: {
                // Any other kind decodes the current row from an int in column 0 and a blob in
                // column 1, so the cursor must already sit on a row.
                DocumentStore store = (DocumentStore) target;
                Cursor cursor = (Cursor) o;
                return store.decode(cursor.getInt(0), cursor.getBlob(1));
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            // Kind 8 passes a player field to I, kind 9 passes the Metadata target to g, and any
            // other kind passes the TrackSelection target to m.
            case 8: {
                com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) target;
                ((com.google.android.exoplayer2.w.d_2) listener).I(player.N);
                return;
            }
            case 9: {
                Metadata metadata = (Metadata) target;
                ((com.google.android.exoplayer2.w.d_2) listener).g(metadata);
                return;
            }
            default: {
                TrackSelection selection = (TrackSelection) target;
                ((com.google.android.exoplayer2.w.d_2) listener).m(selection);
                return;
            }
        }
    }

    @Override
    public void register(EventHandler handler) {
        DeferredAnalytics analytics = (DeferredAnalytics) target;
        // Uses the same lock as DispatchingCallback's kind 14 handler. While the source is still a
        // PendingEventSource, the handler is also saved so it can be replayed onto the real source
        // later, and in every case it is registered on the current source.
        synchronized (analytics) {
            // Handlers added before the real source exists are kept to be replayed later.
            if (analytics.source instanceof PendingEventSource) {
                analytics.pendingHandlers.add(handler);
            }
            analytics.source.register(handler);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        UpdateActivity activity = (UpdateActivity) target;
        Boolean granted = (Boolean) result;
        UpdatePresenter presenter = activity.getPresenter();
        // The result must be a non-null Boolean, because unboxing a null here would throw.
        boolean allowed = granted;
        if (allowed) {
            presenter.getViewState().onAccessAllowed();
            presenter.proceed();
        } else {
            presenter.getViewState().onAccessDenied();
        }
        // The allow or deny event is logged whichever way the grant went.
        String event = allowed ? "app_access_media_allow" : "app_access_media_deny";
        EventLogger.log$default(presenter.analytics, event, null, 2);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (kind) {
            case 1: {
                // Kind 1 forwards the key and bundle unchanged to the stored two-argument
                // function.
                TwoArgFunction function = (TwoArgFunction) target;
                function.invoke(key, bundle);
                return;
            }
            default: {
                // Any other kind removes the item on the current page, or index 0 when there is no
                // pager.
                ImagesActivity activity = (ImagesActivity) target;
                ViewPager2 pager = activity.viewPager;
                int position;
                if (pager == null) {
                    position = 0;
                } else {
                    position = pager.getCurrentItem();
                }
                activity.items.remove(position);
                ViewPager2 currentPager = activity.viewPager;
                if (currentPager != null) {
                    // Setting the adapter again rebinds the pages after the removal. If items
                    // remain, the pager reopens the same index: removing item 2 of 5 leaves 4
                    // items and index 2 now shows the former item 3. When no items remain, the
                    // activity finishes.
                    currentPager.setAdapter(activity.pagerAdapter);
                    RecyclerView.Adapter adapter = currentPager.getAdapter();
                    if (adapter != null) {
                        if (adapter.getItemCount() > 0) {
                            currentPager.setCurrentItem(position, false);
                        } else {
                            activity.finish();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void g(Object o) {
        AudioFragment fragment = (AudioFragment) target;
        // A refresh is launched only when the value is null, running RefreshAudioBlock in the
        // presenter's coroutine scope.
        if (o == null) {
            AudioPresenter presenter = fragment.getPresenter();
            CoroutineLauncher.launch$default(PresenterScopeKt.getPresenterScope(presenter), null, 0,
                    new RefreshAudioBlock(presenter, null), 3, null);
        }
    }

    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map map) {
        // The uri and headers map are ignored; the result depends only on the format held in
        // target.
        return buildExtractors();
    }

    /** Uses a subtitle extractor when the format is supported, otherwise a fallback extractor. */
    public MediaExtractor[] buildExtractors() {
        com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) target;
        MediaExtractor[] extractors = new MediaExtractor[1];
        DecoderFactory factory = DecoderFactory.DEFAULT;
        // A one-element array: the subtitle extractor when the default decoder factory supports
        // the format, otherwise the alternative extractor built from the format.
        extractors[0] = factory.supports(format)
                ? new SubtitleStreamExtractor(factory.create(format), format)
                : new com.google.android.exoplayer2.source.d_2.b_2(format);
        return extractors;
    }

    @Override
    public Object then(Task task) {
        // The latch is counted down whether the task succeeded or failed, so waiting threads wake
        // in both cases.
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }

    @Override
    public void a() {
        ((MyTargetActivity) target).finish();
    }

    @Override
    public void a(q2_2 section, String error) {
        switch (kind) {
            // Kind picks the target's static handler and the section subtype it receives: 21, 22,
            // 24 and 25 each have their own, and any other kind goes to NativeBannerAd.
            case 21:
                InstreamAudioAd.a((InstreamAudioAd) target, (s2_2) section, error);
                return;
            case 22:
                k1_2.a((k1_2) target, (x2_2) section, error);
                return;
            case 24:
                NativeAd.a((NativeAd) target, (v2_2) section, error);
                return;
            case 25:
                NativeAppwallAd.a((NativeAppwallAd) target, (w2_2) section, error);
                return;
            default:
                NativeBannerAd.a((NativeBannerAd) target, (v2_2) section, error);
                return;
        }
    }

    @Override
    public void a(boolean z) {
        switch (kind) {
            // Kind 23 sends the flag to d on the target; any other kind sends it to b.
            case 23:
                ((n0_2) target).d(z);
                return;
            default:
                ((o0_2) target).b(z);
                return;
        }
    }

    @Override
    public void c() {
        ((t4_2) target).c();
    }

    @Override
    public long toTargetTime(long time) {
        // The time is converted to a sample index through the StreamInfo held in target.
        return ((StreamInfo) target).getSampleIndex(time);
    }
}
