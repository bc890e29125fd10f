/*
 * Wraps a target object and an integer kind into a Runnable whose run method performs one of
 * twenty unrelated actions on that target. The target is cast only when run executes, so a kind
 * paired with a target of another type fails with ClassCastException at that point, not at
 * construction. Kinds 0 to 18 each have their own branch, and every other value falls to the v8_2
 * branch. Kind 0 reads a ConfigHolder's fields at run time, and kind 13 creates a new kind 12 task
 * on the same stream.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.my.target.a6_2;
import com.my.target.common.views.StarsRatingView;
import com.my.target.f5_2;
import com.my.target.v8_2;

import ic.o0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RunnableTask implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * Only a reference to the target is stored, so run sees the target's state as it is when run
     * executes.
     */
    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Reads label and items when run executes, so changes made to the holder after
            // construction are seen.
            case 0:
                ConfigHolder self = (ConfigHolder) target;
                self.config.a(self.label, self.items);
                break;
            case 1:
                LifecycleViewBindingProperty property = (LifecycleViewBindingProperty) target;
                Handler handler = LifecycleViewBindingProperty.d;
                property.b();
                break;
            case 2:
                // Does no work directly: it builds a g4.h_2 from the initializer and 10, then
                // passes that to initializer.d.f.
                i7.l_2 initializer = (i7.l_2) target;
                initializer.d.f(new g4.h_2(initializer, 10));
                break;
            case 3:
                // Guarded by reference.c, so only the first run acts. It calls b on the session,
                // if there is one, with reference.a, removes the reference from the owning
                // manager's n collection, and then sets c so that later runs do nothing.
                DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) target;
                if (!reference.c) {
                    DrmSession drmSession = reference.b;
                    if (drmSession != null) {
                        drmSession.b(reference.a);
                    }
                    reference.this$0.n.remove(reference);
                    reference.c = true;
                }
                break;
            case 4:
                com.google.android.exoplayer2.source.m_2 period = (com.google.android.exoplayer2.source.m_2) target;
                Map<String, String> headers = com.google.android.exoplayer2.source.m_2.M;
                period.z();
                break;
            case 5:
                r8.n_2 wrapper = (r8.n_2) target;
                Set<Integer> typeSet = r8.n_2.f0;
                wrapper.D();
                break;
            case 6:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) target);
                break;
            case 7:
                ((HandlerThread)target).quit();
                break;
            case 8:
                com.google.android.exoplayer2.ui.b_2 uiComponent = (com.google.android.exoplayer2.ui.b_2) target;
                int staticValue = com.google.android.exoplayer2.ui.b_2.m0;
                uiComponent.m();
                break;
            case 9:
                // Listeners in view.a receive the surface through x before anything is released.
                // Both fields are then nulled, so a second run finds nothing to notify or release.
                k9.j_2 view = (k9.j_2) target;
                Surface surface = view.h;
                if (surface != null) {
                    Iterator<k9.j_2.b_2> listeners = view.a.iterator();
                    while (listeners.hasNext()) {
                        listeners.next().x(surface);
                    }
                }
                SurfaceTexture surfaceTexture = view.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                view.g = null;
                view.h = null;
                break;
            case 10:
                // These checks confirm, with the shown messages, that backfiller.c and
                // backfiller.d are non-null before any work starts.
                ic.d_2.a_2 task = (ic.d_2.a_2) target;
                ic.d_2 backfiller = task.this$0;
                e.c_2.t(backfiller.c != null, "setLocalDocumentsView() not called");
                e.c_2.t(backfiller.d != null, "setIndexManager() not called");
                // The result of Z0, labelled "Backfill Indexes" and given a DispatchingCallback of
                // kind 20, is unboxed as the count that gets logged. task.a is set true before
                // task.a() is called.
                int i = ((Integer) backfiller.b.Z0("Backfill Indexes", new DispatchingCallback(backfiller, 20))).intValue();
                nc.k_2.a(1, "IndexBackfiller", "Documents written: %s", Integer.valueOf(i));
                task.a = true;
                task.a();
                break;
            case 11:
                ic.k0_2 migration = (ic.k0_2) target;
                Objects.requireNonNull(migration);
                // Distinct uids from mutation_queues are collected into hashSet by an ic.m_2 built
                // with 3, one call per cursor row; try-with-resources closes the cursor even if a
                // row throws.
                HashSet hashSet = new HashSet();
                SQLiteDatabase database = migration.a.i;
                ic.m_2 uidCollector = new ic.m_2(hashSet, 3);
                try (Cursor cursor = database.rawQuery("SELECT DISTINCT uid FROM mutation_queues", null)) {
                    while (cursor.moveToNext()) {
                        uidCollector.a(cursor);
                    }
                }
                o0_2 overlayHelper = migration.a.f;
                // For each uid, the keys returned by b() of every batch in that user's queue are
                // merged into one set, and ic.g_2's g receives overlayHelper.d of that set. A user
                // with no batches still gets the call, with an empty set.
                Iterator<String> uids = hashSet.iterator();
                while (uids.hasNext()) {
                    fc.c_2 user = new fc.c_2(uids.next());
                    ic.e_2 userIndex = migration.a.H0(user);
                    ic.j0_2 queue = new ic.j0_2(migration.a, migration.a.c, user, userIndex);
                    HashSet hashSet2 = new HashSet();
                    Iterator it = ((ArrayList) queue.j()).iterator();
                    while (it.hasNext()) {
                        kc.g_2 batch = (kc.g_2) it.next();
                        hashSet2.addAll(batch.b());
                    }
                    new ic.g_2(overlayHelper, queue, new ic.e0_2(migration.a, migration.a.c, user), migration.a.H0(user)).g(overlayHelper.d(hashSet2));
                }
                // The BUILD_OVERLAYS row is deleted from data_migrations only after every user has
                // been processed; if an earlier step throws, the row remains.
                ic.l0_2 store = migration.a;
                Object[] objArr = new Object[1];
                int i2 = android.support.v4.media.b_2.a;
                objArr[0] = "BUILD_OVERLAYS";
                store.i.execSQL("DELETE FROM data_migrations WHERE migration_name = ?", objArr);
                break;
            case 12:
                // Moves the state to Healthy only when c() returns true; otherwise the state is
                // left unchanged.
                mc.a_2 healthyStream = (mc.a_2) target;
                int staticState = mc.a_2.s_3;
                if (healthyStream.c()) {
                    healthyStream.i = mc.u_2.Healthy;
                }
                break;
            case 13:
                // Logs with the stream's identity hash in hex, so 255 prints as "(ff) Stream is
                // open", then sets the state to Open and calls m.a(). A kind 12 task for the same
                // stream is passed to f.b only while stream.a is null, so repeated opens keep the
                // first result.
                mc.a_2.c_2 callback = (mc.a_2.c_2) target;
                nc.k_2.a(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream is open", Integer.valueOf(System.identityHashCode(callback.this$0)));
                mc.a_2 stream = callback.this$0;
                stream.i = mc.u_2.Open;
                stream.m.a();
                if (stream.a == null) {
                    stream.a = stream.f.b(stream.h, mc.a_2.q, new RunnableTask(stream, 12));
                }
                break;
            case 14:
                // Clears tracker.c first and expects the state to still be UNKNOWN. It then passes
                // "Backend didn't respond within 10 seconds" plus a newline to tracker.a and moves
                // the state to OFFLINE through b.
                mc.r_2 tracker = (mc.r_2) target;
                tracker.c = null;
                e.c_2.t(tracker.a == gc.z_2.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                String str = String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", Integer.valueOf(10));
                tracker.a(str);
                tracker.b(gc.z_2.OFFLINE);
                break;
            case 15:
                // this$0.e() always runs first; b() and then the stored runnable a run only while
                // field b is non-null.
                nc.a_2.b_2 delayedTask = (nc.a_2.b_2) target;
                delayedTask.this$0.e();
                if (delayedTask.b != null) {
                    delayedTask.b();
                    delayedTask.a.run();
                }

                break;
            // Kinds 16 to 18 hand the target to a static a method of its com.my.target class; the
            // default branch calls b on the target as a v8_2.
            case 16:
                com.my.target.a6_2.a((a6_2) target);
                break;
            case 17:
                com.my.target.common.views.StarsRatingView.a((StarsRatingView) target);
                break;
            case 18:
                com.my.target.f5_2.a((f5_2) target);
                break;
            default:
                ((v8_2) target).b();
                break;
        }
    }
}
