/*
 * Runs one deferred call picked by an integer type given at construction, using the same target,
 * argument and extra layout as DispatchRunnable. Its cases cover database query callbacks, an
 * audio format notification, an RTSP listener update and two library calls. Any unlisted type
 * reports a stored Throwable as a failed HTTP call. The objects must match the classes each case
 * casts to.
 */
package app.callbacks;

import android.content.Context;

import com.my.target.b3_2;
import com.my.target.l3_2;
import com.my.target.x8_2;

import decoding.ReuseInfo;

import http.CallAdapterFactory;
import http.ResponseCallback;

import sql.SqlQuery;

import util.Platform;

import java.util.List;

public final class TaskRunnable implements Runnable {

    public final Object target;

    public final Object argument;

    public final Object extra;

    /**
     * Values 0 to 5 select a case; every other value takes the failure branch.
     */
    public final int type;

    public TaskRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The same delivery as case 0 of DispatchRunnable: the query's SQL text and the
            // holder's items go to the delegate.
            case 0: {
                DatabaseQuery databaseQuery = (DatabaseQuery)this.target;
                SqlQuery sqlQuery = (SqlQuery)this.argument;
                ObjectListHolder objectListHolder = (ObjectListHolder)this.extra;
                databaseQuery.delegate.onQuery(sqlQuery.getSql(), objectListHolder.items);
                return;
            }
            // Variant for callers that already hold the raw SQL string and argument list, with no
            // SqlQuery or holder.
            case 1: {
                DatabaseQuery databaseQuery = (DatabaseQuery)this.target;
                String sql = (String)this.argument;
                List arguments = (List)this.extra;
                databaseQuery.delegate.onQuery(sql, arguments);
                return;
            }
            // Calls A with the format before calling h with the format and reuse info on the
            // dispatcher's b listener, in that order.
            case 2: {
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher = (com.google.android.exoplayer2.audio.a_2.a_3)this.target;
                com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2)this.argument;
                ReuseInfo reuseInfo = (ReuseInfo)this.extra;
                com.google.android.exoplayer2.audio.a_2 listener = dispatcher.b;
                int version = Platform.version;
                listener.A(format);
                dispatcher.b.h(format, reuseInfo);
                return;
            }
            // Stores the string on the listener kept in the owner's ValueHolder. Only a non-null
            // entry from the source is put under the source's key, and only then is the v flag
            // set. The final i call runs either way.
            case 3: {
                com.google.android.exoplayer2.source.rtsp.b_2 owner = (com.google.android.exoplayer2.source.rtsp.b_2)this.target;
                String value = (String)this.argument;
                com.google.android.exoplayer2.source.rtsp.a_2 source = (com.google.android.exoplayer2.source.rtsp.a_2)this.extra;
                com.google.android.exoplayer2.source.rtsp.f_2.d_2 listener = (com.google.android.exoplayer2.source.rtsp.f_2.d_2)((ValueHolder)owner.c).value;
                listener.c = value;
                com.google.android.exoplayer2.source.rtsp.g_2.b_2 entry = source.j();
                if(entry != null) {
                    com.google.android.exoplayer2.source.rtsp.d_2 client = listener.this$0.d;
                    int key = source.e();
                    client.j.c.put(key, entry);
                    listener.this$0.v = true;
                }
                listener.this$0.i();
                return;
            }
            // Types 4 and 5 pass the three objects unchanged to static methods of the library
            // classes named by the casts.
            case 4: {
                com.my.target.i_2.d(((com.my.target.i_2)this.target), ((l3_2)this.argument), ((Context)this.extra));
                return;
            }
            case 5: {
                x8_2.b(((x8_2)this.target), ((b3_2)this.argument), ((Context)this.extra));
                return;
            }
            // Reports the stored Throwable to the response callback as a failure of the enclosing
            // call.
            default: {
                CallAdapterFactory.ExecutorCall.ForwardingCallback callback = (CallAdapterFactory.ExecutorCall.ForwardingCallback)this.target;
                ResponseCallback responseCallback = (ResponseCallback)this.argument;
                Throwable throwable = (Throwable)this.extra;
                responseCallback.onFailure(callback.this$0, throwable);
            }
        }
    }
}
