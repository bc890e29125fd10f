/*
 * Runs one deferred call picked by an integer type that is fixed when the object is built. The
 * constructor stores three untyped objects, and run casts them to the classes that type expects,
 * so the caller must pair each type with matching objects or run fails with ClassCastException.
 * Types 0 to 11 each have their own case; any other value takes the default branch, which delivers
 * an HTTP result. No state is shared between instances: each one carries everything its single
 * call needs.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.my.target.l3_2;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.p8_2;
import com.my.target.q2_2;
import com.my.target.x8_2;

import decoding.ReuseInfo;

import http.CallAdapterFactory;
import http.Response;
import http.ResponseCallback;

import lists.ItemList;

import sql.SqlQuery;

import store.ListenerWrapper;
import store.Query;

import sync.Connection;
import sync.ConnectionPurpose;
import sync.Synchronizer;

import util.Platform;

import video.RendererListener;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {

    /**
     * Receiver of the deferred call. Its class depends on type, from a DatabaseQuery in case 0 to
     * a forwarding HTTP callback in the default branch.
     */
    public final Object target;

    /**
     * First value handed to the target. In case 4 it is the byte array to write, and in case 10 it
     * is the Context-less banner argument.
     */
    public final Object argument;

    /**
     * Second value for the call. Case 4 never reads it; in cases 9 to 11 it is a Context, and in
     * the default branch it is the Response.
     */
    public final Object extra;

    /**
     * Chooses the case in run. It is never checked against the classes of target, argument and
     * extra until run casts them.
     */
    public final int type;

    /**
     * Stores the values unchecked, so a mismatched combination is only detected when run executes,
     * not when the runnable is created.
     */
    public DispatchRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Gives the query's SQL text and the holder's item list to the database's delegate
            // callback.
            case 0: {
                DatabaseQuery databaseQuery = (DatabaseQuery)this.target;
                SqlQuery sqlQuery = (SqlQuery)this.argument;
                ObjectListHolder objectListHolder = (ObjectListHolder)this.extra;
                databaseQuery.delegate.onQuery(sqlQuery.getSql(), objectListHolder.items);
                return;
            }
            // The list is built from the builder only when the runnable executes, then passed with
            // the source id into the player call.
            case 1: {
                com.google.android.exoplayer2.s_2 player = (com.google.android.exoplayer2.s_2)this.target;
                ItemList.Builder builder = (ItemList.Builder)this.argument;
                com.google.android.exoplayer2.source.i_2.b_2 sourceId = (com.google.android.exoplayer2.source.i_2.b_2)this.extra;
                player.c.U(builder.build(), sourceId);
                return;
            }
            // Forwards the exception to the listener together with the dispatcher's a and b
            // values.
            case 2: {
                com.google.android.exoplayer2.drm.b_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.b_2.a_2)this.target;
                com.google.android.exoplayer2.drm.b_2 listener = (com.google.android.exoplayer2.drm.b_2)this.argument;
                Exception exception = (Exception)this.extra;
                listener.J(dispatcher.a, dispatcher.b, exception);
                return;
            }
            case 3: {
                Objects.requireNonNull((AdsMediaSource.a_2)this.target);
                throw null;
            }
            // Writes the bytes through the sender's stream. A failed write is caught here, so it
            // never escapes run.
            case 4: {
                com.google.android.exoplayer2.source.rtsp.g_2.g_3 sender = (com.google.android.exoplayer2.source.rtsp.g_2.g_3)this.target;
                byte[] data = (byte[])this.argument;
                Objects.requireNonNull(sender);
                try {
                    sender.a.write(data);
                }
                catch(Exception ignored) {
                    if(!sender.this$0.f) {
                        Objects.requireNonNull(sender.this$0.a);
                    }
                }
                return;
            }
            // The listener hears about the format first and then about the change with its reuse
            // information, always in that order.
            case 5: {
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher)this.target;
                com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2)this.argument;
                ReuseInfo reuseInfo = (ReuseInfo)this.extra;
                RendererListener listener = dispatcher.listener;
                int version = Platform.version;
                listener.onFormat(format);
                dispatcher.listener.onFormatChanged(format, reuseInfo);
                return;
            }
            // Delivery happens only while the wrapper is not muted, so a value posted before
            // muting but run after it is dropped.
            case 6: {
                ListenerWrapper wrapper = (ListenerWrapper)this.target;
                Object value = this.argument;
                FirebaseFirestoreException exception = (FirebaseFirestoreException)this.extra;
                if(!wrapper.muted) {
                    wrapper.listener.onEvent(value, exception);
                }
                return;
            }
            // The id is taken from the generator and stored on the registration before the
            // Connection is built, because the Connection needs it. The connection also carries
            // the local side's current token and the LISTEN purpose, and it is stored on the
            // registration before the remote side starts listening.
            case 7: {
                Synchronizer synchronizer = (Synchronizer)this.target;
                Synchronizer.Registration registration = (Synchronizer.Registration)this.argument;
                Query query = (Query)this.extra;
                int id = registration.id = synchronizer.idGenerator.next();
                Connection connection = registration.connection = new Connection(query, id, synchronizer.local.current().token(), ConnectionPurpose.LISTEN);
                synchronizer.remote.listen(connection);
                return;
            }
            // Types 8 to 11 pass the three objects unchanged to a static method of the library
            // class named by the cast.
            case 8: {
                com.my.target.b_2.a(((com.my.target.b_2)this.target), ((q2_2)this.argument), ((String)this.extra));
                return;
            }
            case 9: {
                com.my.target.f_2.d(((com.my.target.f_2)this.target), ((l3_2)this.argument), ((Context)this.extra));
                return;
            }
            case 10: {
                p8_2.a(((String)this.target), ((NativeBanner)this.argument), ((Context)this.extra));
                return;
            }
            case 11: {
                x8_2.a(((x8_2)this.target), ((List)this.argument), ((Context)this.extra));
                return;
            }
            // Any type outside 0 to 11, including negative values, reaches this branch and
            // delivers an HTTP response.
            default: {
                CallAdapterFactory.ExecutorCall.ForwardingCallback callback = (CallAdapterFactory.ExecutorCall.ForwardingCallback)this.target;
                ResponseCallback responseCallback = (ResponseCallback)this.argument;
                Response response = (Response)this.extra;
                // Cancellation is checked at delivery time. A call canceled after its response
                // arrived therefore gets onFailure with IOException("Canceled") and never receives
                // the response.
                if(callback.this$0.delegate.isCanceled()) {
                    responseCallback.onFailure(callback.this$0, new IOException("Canceled"));
                    return;
                }
                responseCallback.onResponse(callback.this$0, response);
            }
        }
    }
}
