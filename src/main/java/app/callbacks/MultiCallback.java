/*
 * Carries two captured objects and an integer kind so one instance can be registered as any of
 * several listener or callback interfaces, and each callback method casts first and second to the
 * types it needs at call time. Only b and a branch on kind to choose which listener method to
 * invoke and with which casts. apply, d, onComplete, onFailure and v ignore kind entirely. The
 * creator must therefore match kind and the two objects' types to the interface it registers the
 * instance under, because a mismatch shows up as a ClassCastException only when the callback
 * fires.
 */
package app.callbacks;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.q2_2;
import com.my.target.r2_2;
import com.my.target.t0_2;
import com.my.target.u2_2;
import com.my.target.v2_2;

import app.features.GetAndSaveFeaturesUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MultiCallback implements n.a_2, OnCompleteListener, OnFailureListener, k7.a_2.a_3, i9.k_2.a_2, i9.k_2.b_2, com.my.target.s_2.b_2, com.my.target.f_2.c_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Argument order is (first, second, kind), and all three are final, so an instance keeps one
     * pairing for its whole lifetime.
     */
    public MultiCallback(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    /**
     * Treats first as a String and second as an Object array, then passes both to D0 on the
     * incoming argument cast to i1.b_2; it always returns null.
     */
    @Override // n.a_2
    public Object apply(Object database) {
        String s = ((String)this.first);
        Object [] objects = ((Object [])this.second);
        ((i1.b_2)database).D0(s, objects);
        return null;
    }

    /**
     * Dispatches on kind. Kind 4 passes field h of first with second to the player listener's M.
     * Kinds 5 to 8, 11 and 12 pass first as the event time plus second to a single o7.b_2 method.
     * Kind 10 and all other values, 9 included, make two calls each.
     */
    @Override // i9.k_2.a_2
    public void b(Object listener) {
        switch (kind) {
            case 4:
                n7.b0_2 info = (n7.b0_2)this.first;
                f9.h_2 selections = (f9.h_2)this.second;
                com.google.android.exoplayer2.w.d_2 playerListener = (com.google.android.exoplayer2.w.d_2)listener;
                int n0 = com.google.android.exoplayer2.k_2.n0;
                playerListener.M(info.h, selections);
                break;
            case 5:
                o7.b_2.a_2 eventTime = (o7.b_2.a_2)this.first;
                com.google.android.exoplayer2.r_2 details = (com.google.android.exoplayer2.r_2)this.second;
                ((o7.b_2)listener).i0(eventTime, details);
                break;
            case 6:
                o7.b_2.a_2 eventTime2 = (o7.b_2.a_2)this.first;
                com.google.android.exoplayer2.i_2 deviceInfo = (com.google.android.exoplayer2.i_2)this.second;
                ((o7.b_2)listener).e0(eventTime2, deviceInfo);
                break;
            case 7:
                o7.b_2.a_2 eventTime3 = (o7.b_2.a_2)this.first;
                Metadata metadata = (Metadata)this.second;
                ((o7.b_2)listener).j0(eventTime3, metadata);
                break;
            case 8:
                o7.b_2.a_2 eventTime4 = (o7.b_2.a_2)this.first;
                List list = (List)this.second;
                ((o7.b_2)listener).N(eventTime4, list);
                break;
            // Reports the same counters twice: first through d0, then through K with the constant
            // 2 placed between the event time and the counters.
            case 10:
                o7.b_2.a_2 eventTime5 = (o7.b_2.a_2)this.first;
                q7.e_2 counters = (q7.e_2)this.second;
                ((o7.b_2)listener).d0(eventTime5, counters);
                ((o7.b_2)listener).K(eventTime5, 2, counters);
                break;
            case 11:
                o7.b_2.a_2 eventTime6 = (o7.b_2.a_2)this.first;
                Exception exception = (Exception)this.second;
                ((o7.b_2)listener).S(eventTime6, exception);
                break;
            case 12:
                o7.b_2.a_2 eventTime7 = (o7.b_2.a_2)this.first;
                PlaybackException playbackException = (PlaybackException)this.second;
                ((o7.b_2)listener).u(eventTime7, playbackException);
                break;
            // Every kind not matched above lands here, so second must be a j9.o_2; after J, its
            // four fields a, b, c and d are also unpacked into a separate call to o.
            default:
                o7.b_2.a_2 eventTime8 = (o7.b_2.a_2)this.first;
                j9.o_2 size = (j9.o_2)this.second;
                ((o7.b_2)listener).J(eventTime8, size);
                ((o7.b_2)listener).o(eventTime8, size.a, size.b, size.c, size.d);
                break;
        }
    }

    /**
     * Ignores kind: builds an o7.b_2.b_3 from the incoming flags and the collector's e_4, and
     * hands it with the player to the listener's q.
     */
    @Override // i9.k_2.b_2
    public void d(Object listener, i9.h_2 flags) {
        o7.y_2 collector = (o7.y_2)this.first;
        com.google.android.exoplayer2.w player = (com.google.android.exoplayer2.w)this.second;
        ((o7.b_2)listener).q(player, new o7.b_2.b_3(flags, collector.e_4));
    }

    /**
     * The task argument is never read, so the same list is produced whether the task succeeded or
     * failed; the list is rebuilt from the two value stores c and d of the remote config's
     * parameter handler.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        jh.u_2 deferred = (jh.o_2)this.first;
        GetAndSaveFeaturesUseCase getAndSaveFeaturesUseCase = (GetAndSaveFeaturesUseCase)this.second;
        GetAndSaveFeaturesUseCase.Companion companion = GetAndSaveFeaturesUseCase.Companion;
        Iterable iterable = GetAndSaveFeaturesUseCase.DEFAULT_FEATURES;
        ArrayList list = new ArrayList();
        // Filters DEFAULT_FEATURES in its own order. A name stays if its primary value matches
        // pattern e, or if the primary value matches neither pattern and the fallback value
        // matches e.
        for (Object object : iterable) {
            String s = (String)object;
            xc.d_2 parameterHandler = getAndSaveFeaturesUseCase.remoteConfig.h;
            String value = xc.d_2.c(parameterHandler.c, s);
            boolean enabled = true;
            // A primary value matching e or f triggers parameterHandler.a(name, b(c)), and only
            // the f match drops the name; for example, a name whose primary value is null and
            // whose fallback matches e is kept without that call.
            if (value != null && xc.d_2.e.matcher(value).matches()) {
                parameterHandler.a(s, xc.d_2.b(parameterHandler.c));
            } else if (value != null && xc.d_2.f.matcher(value).matches()) {
                parameterHandler.a(s, xc.d_2.b(parameterHandler.c));
                enabled = false;
            } else {
                // Not usable from the first cache: fall back to the second one
                String fallbackValue = xc.d_2.c(parameterHandler.d, s);
                // xc.d_2.d(name, "Boolean") is called when the fallback is missing or matches
                // neither pattern; a fallback matching f drops the name without that call.
                if (fallbackValue != null) {
                    if (!xc.d_2.e.matcher(fallbackValue).matches()) {
                        if (!xc.d_2.f.matcher(fallbackValue).matches()) {
                            xc.d_2.d(s, "Boolean");
                        }
                        enabled = false;
                    }
                } else {
                    xc.d_2.d(s, "Boolean");
                    enabled = false;
                }
            }

            if (enabled) {
                list.add(object);
            }
        }
        // Wraps the filtered list with mg.n_2.z0 and hands the result to deferred.q; when no name
        // passes, an empty list is still handed over.
        deferred.q(mg.n_2.z0(list));
    }

    /**
     * The exception itself is ignored; the failure only passes second, a Map, to first's g.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        ((ec.b_2) this.first).g((Map)this.second);
    }

    /**
     * Calls uploader.i.e once per map entry with the entry's integer value, INVALID_PAYLOD and its
     * key. requireNonNull makes a null uploader throw before any entry is read, and a null map
     * value throws while unboxing. Returns null.
     */
    @Override // k7.a_2.a_3
    public Object v() {
        i7.j_2 uploader = (i7.j_2)this.first;
        Map<String, Integer> map = (Map<String, Integer>)this.second;
        Objects.requireNonNull(uploader);
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            uploader.i.e(entry.getValue().intValue(), g7.c_2.a_2.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }

    /**
     * Kind 14 routes to NativeAdLoader.a, with the response as v2_2 and second as
     * com.my.target.b_2; any other kind routes to t0_2.a, with the response as r2_2 and second as
     * u2_2.
     */
    @Override // com.my.target.s_2.b_2
    public void a(q2_2 response, String message) {
        switch (kind) {
            case 14:
                NativeAdLoader.a((NativeAdLoader)this.first, (com.my.target.b_2)this.second, (v2_2)response, message);
                break;
            default:
                u2_2 u2_2 = (u2_2)this.second;
                t0_2.a((t0_2)this.first, u2_2, (r2_2)response, message);
                break;
        }
    }

}
