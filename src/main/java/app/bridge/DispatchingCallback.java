/*
 * Routes many unrelated callback interfaces through one class: each instance pairs a target object
 * with a kind number fixed at construction. Every interface method casts target to the type its
 * call site expects and, where one method serves several call sites, switches on kind to choose
 * the branch, with the default branch taking every kind not listed. Methods without a switch
 * ignore kind and assume one fixed target type. If a kind is paired with a target of the wrong
 * class, the call fails with a ClassCastException. No other state is shared, and nothing changes
 * after construction.
 */
package app.bridge;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.example.savefromNew.App;
import com.example.savefromNew.R;
import com.example.savefromNew.files.FilesPresenter;
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter;
import com.example.savefromNew.files.search.SearchPresenter;
import com.example.savefromNew.subscription.auth.SignInPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.encoders.EncodingException;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.h7_2;
import com.my.target.i7_2;
import com.my.target.k8_2;
import com.my.target.n0_2;
import com.my.target.q2_2;
import com.my.target.t2_2;
import com.my.target.t8_2;
import com.tonyodev.fetch2.Download;

import gc.o0_2;

import ic.e0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import moxy.MvpPresenter;
import moxy.PresenterScopeKt;

import nb.j0_2;

import app.analytics.AnalyticsEvents;
import app.events.FetchInvoiceIdContinuation;
import app.events.InvoiceIdByEmailFromDbUseCase;
import app.files.search.SearchFragment;
import app.files.search.SearchView;
import app.files.videoui.VideoFragment;
import app.files.videoui.VideoView;
import app.filebrowser.FilesFragment;
import app.filebrowser.FilesView;
import app.moveto.ui.MoveToDialogFragment;
import app.subscription.InvoiceIdCompletionHandler;
import app.subscription.InvoiceIdResultHandler;
import app.subscription.LoadingStartCoroutine;
import app.subscription.SessionState;
import layout.pref.LayoutType;

// Shared callback; kind selects which target and behaviour each call uses.
public final class DispatchingCallback implements pe.i_2, Toolbar.OnMenuItemClickListener, androidx.lifecycle.q_2, OnSuccessListener, k7.a_2.a_3,
        j7.p_2.d_2, j7.p_2.b_2, i9.k_2.b_2, i9.k_2.a_2, j9.j_2.b_2.a_2, lb.a_2, pc.a_2.a_3, Continuation, nc.i_2,
        com.my.target.o_2.c_2, h7_2.a_2, t8_2.a_2, k8_2.a_2 {
    /**
     * Branch selector: apply uses 6, 12 and 13; b uses 15 and 16; menu clicks use 1 and 2; then
     * uses 21; v uses 7, 8 and 9; a() uses 27. Any other value falls to that method's default
     * branch.
     */
    public final int kind;
    /**
     * Owner object the callback acts on. Its runtime class must match the cast in whichever method
     * is invoked.
     */
    public final Object target;

    public DispatchingCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        // Ignores a null download. For a download whose Y0() is 2, the gateway's lastQueueId (set
        // by UrlCaptureListener when its flag is false) is added to queueIds. Any other download's
        // id goes to the downloader's O.
        DownloadGateway downloadGateway = (DownloadGateway) this.target;
        Download download = (Download) obj;
        if (download != null) {
            if (download.Y0() == 2) {
                downloadGateway.queueIds.add(downloadGateway.lastQueueId);
            } else {
                downloadGateway.downloader.O(download.getId());
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // A single try wraps every branch, so checked exceptions such as an IOException from the
        // connection are rethrown unchanged through sneakyThrow, even though apply cannot declare
        // them.
        try {
            switch (this.kind) {
                // Posts a gzip-compressed JSON body to request.a and turns the outcome into a
                // response holding a status, an optional redirect URL and a next-request time in
                // milliseconds.
                case 6: {
                    a7.b_2 backend = (a7.b_2) this.target;
                    a7.b_2.a_2 request = (a7.b_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    e.c_2.f("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, or 30 seconds. The read timeout
                    // comes from the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned
                    // below with its Location so the caller can decide what to do.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    // The API key header is sent only when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // The body goes through the gzip stream so that it matches the
                            // Content-Encoding header set above.
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                zb.a_2 encoder = backend.a;
                                b7.o_2 payload = request.b;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((bc.d_2) encoder).a(payload, bufferedWriter);
                            }
                            catch (Throwable th) {
                                // On any failure the gzip stream and then the raw stream are
                                // closed, and close errors are attached as suppressed so the first
                                // error is the one rethrown.
                                try {
                                    gZIPOutputStream.close();
                                }
                                catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing the gzip stream finishes the compressed body, and the
                            // response is read only after this point.
                            gZIPOutputStream.close();
                        }
                        catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                }
                                catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    catch (ConnectException | UnknownHostException exception) {
                        e.c_2.j("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
                        return new a7.b_2.b_3(500, null, 0L);
                    }
                    catch (EncodingException | IOException exception) {
                        e.c_2.j("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
                        return new a7.b_2.b_3(400, null, 0L);
                    }
                    // A 400 or 500 result from the catches carries no URL and a next-request time
                    // of 0. The status path below is reached only after the body was fully
                    // written.
                    int responseCode = httpURLConnection.getResponseCode();
                    e.c_2.v("CctTransportBackend", "Status Code: " + responseCode);
                    e.c_2.v("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    e.c_2.v("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // The three redirect codes skip the body and go to the Location branch. Any
                    // other non-200 code returns just the status, for example (404, null, 0).
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new a7.b_2.b_3(responseCode, null, 0L);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        a7.b_2.b_3 response;
                        try {
                            // The body is decompressed only when the server labels it gzip;
                            // otherwise it is read raw.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // Only field a of the parsed body is kept, as the next-request
                                // time in milliseconds.
                                long nextRequestMillis = ((b7.m_2) b7.s_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a;
                                response = new a7.b_2.b_3(responseCode, null, nextRequestMillis);
                            }
                            catch (Throwable th) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    }
                                    catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        }
                        catch (Throwable th) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                }
                                catch (Throwable th3) {
                                    th.addSuppressed(th3);
                                }
                            }
                            throw th;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                    // A 307 with a Location header yields (307, that URL, 0).
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new a7.b_2.b_3(responseCode, new URL(headerField), 0L);
                }
                // Inside the given database, deletes every row of log_event_dropped and stamps
                // last_metrics_upload_ms with the value from eventStore.b.a(). Returns null.
                case 12: {
                    j7.p_2 eventStore = (j7.p_2) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    z6.a_2 encoding = j7.p_2.f;
                    Objects.requireNonNull(eventStore);
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a()).execute();
                    return null;
                }
                // Groups rows by the id in column 0 into the map held as target. A set is created
                // the first time an id is seen, and each row adds one entry built from columns 1
                // and 2.
                case 13: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    z6.a_2 encoding = j7.p_2.f;
                    // Reads from the cursor's current position to the end. For example, rows
                    // (5,x,y), (5,p,q) and (7,m,n) leave key 5 with the entries from two rows and
                    // key 7 with one.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(id));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(id), set);
                        }
                        set.add(new j7.p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
                // Decodes the blob in column 0 together with the int in column 1 through the
                // target's g.
                default: {
                    e0_2 serializer = (e0_2) this.target;
                    Cursor cursor = (Cursor) obj;
                    Objects.requireNonNull(serializer);
                    return serializer.g(cursor.getBlob(0), cursor.getInt(1));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(Object obj) {
        // Hands a stored value to the listener passed in: kind 15 through Q, kind 16 through O,
        // and any other kind treats target as a list and passes it to p.
        switch (this.kind) {
            case 15: {
                com.google.android.exoplayer2.r_2 value = (com.google.android.exoplayer2.r_2) this.target;
                com.google.android.exoplayer2.w.d_2 listener = (com.google.android.exoplayer2.w.d_2) obj;
                int n0 = com.google.android.exoplayer2.k_2.n0;
                listener.Q(value);
                return;
            }
            case 16: {
                com.google.android.exoplayer2.i_2 value = (com.google.android.exoplayer2.i_2) this.target;
                ((com.google.android.exoplayer2.w.d_2) obj).O(value);
                return;
            }
            default: {
                List values = (List) this.target;
                ((com.google.android.exoplayer2.w.d_2) obj).p(values);
                return;
            }
        }
    }

    @Override
    public void c(String str, Bundle bundle) {
        ((jb.a_2) this.target).b.c(str, bundle);
    }

    @Override
    public void d(Object obj, i9.h_2 flags) {
        // Passes the player's f field and a wrapper around the flags to the listener's S.
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.target;
        ((com.google.android.exoplayer2.w.d_2) obj).S(player.f, new com.google.android.exoplayer2.w.c_2(flags));
    }

    @Override
    public void e(pc.b_2 provider) {
        // Runs once the provider can supply the component and stores the provided instance into
        // the target's b.
        kb.b_2 nativeComponent = (kb.b_2) this.target;
        Objects.requireNonNull(nativeComponent);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponent.b.set((kb.a_2) provider.get());
    }

    /**
     * Converts the display's refresh rate into a frame period in nanoseconds and keeps 80% of it.
     * At 60 Hz, k = 1e9 / 60 = 16666666 and l = 16666666 * 80 / 100 = 13333332.
     */
    public void f(Display display) {
        j9.j_2 releaseHelper = (j9.j_2) this.target;
        Objects.requireNonNull(releaseHelper);
        if (display != null) {
            long refreshPeriod = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.k = refreshPeriod;
            releaseHelper.l = (refreshPeriod * 80) / 100;
            return;
        }
        // With no display, both fields fall back to the same fixed value instead of a measured
        // period.
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        releaseHelper.k = -9223372036854775807L;
        releaseHelper.l = -9223372036854775807L;
    }

    @Override
    public void g(Object obj) {
        // Does nothing for a null session state. Otherwise it shows converter progress while
        // App.fileItems has entries; when the list is empty it clears liveData, hides progress and
        // shows the banner.
        VideoFragment videoFragment = (VideoFragment) this.target;
        SessionState sessionState = (SessionState) obj;
        dh.g_2<Object>[] propertyDelegates = VideoFragment.propertyDelegates;
        xg.j_2.e(videoFragment, "this$0");
        if (sessionState != null) {
            MvpPresenter presenter = videoFragment.getPresenter();
            Objects.requireNonNull(presenter);
            App app = App.instance;
            // Assumes App.fileItems is an ArrayList at runtime.
            if (!((ArrayList) App.fileItems).isEmpty()) {
                ((VideoView) presenter.getViewState()).showConverterProgress(true);
            } else {
                App.liveData.j(null);
                ((VideoView) presenter.getViewState()).showConverterProgress(false);
                ((VideoView) presenter.getViewState()).sendBannerVisibility(true);
            }
        }
    }

    /**
     * Opens a transaction on the target database and returns null. Under SQLite's rules the caller
     * must later mark it successful if needed and end it.
     */
    public Object h() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        z6.a_2 encoding = j7.p_2.f;
        database.beginTransaction();
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 1 serves the files screen, kind 2 the move-to dialog, and any other kind the search
        // screen.
        switch (this.kind) {
            case 1: {
                FilesFragment filesFragment = (FilesFragment) this.target;
                dh.g_2<Object>[] propertyRefs = FilesFragment.propertyRefs;
                xg.j_2.e(filesFragment, "this$0");
                int itemId = menuItem.getItemId();
                // On the files screen every item id counts as handled, because the method returns
                // true even for ids it does not match.
                if (itemId != R.id.action_display_type) {
                    if (itemId != R.id.action_new_folder) {
                        if (itemId == R.id.action_sort) {
                            filesFragment.getPresenter().getViewState().showSortDialog();
                        }
                    } else {
                        filesFragment.getPresenter().getViewState().clearCreateFolderResult();
                    }
                } else {
                    FilesPresenter presenter = filesFragment.getPresenter();
                    // layoutType must already be set before a display-type click, or this throws.
                    Objects.requireNonNull(presenter.layoutType);
                    // Flips the layout between LINEAR and GRID, saves the choice with a use case
                    // launched in the presenter's scope, refreshes the icon and logs the new
                    // layout.
                    presenter.layoutType = presenter.layoutType == LayoutType.LINEAR ? LayoutType.GRID : LayoutType.LINEAR;
                    fh.f_2.G(presenter.setLayoutUseCase.invoke(presenter.layoutType), PresenterScopeKt.getPresenterScope(presenter));
                    FilesView filesView = presenter.getViewState();
                    Context context = presenter.context;
                    LayoutType layoutType = presenter.layoutType;
                    xg.j_2.e(context, "context");
                    xg.j_2.e(layoutType, "layoutType");
                    // The icon shows the layout a tap would switch to: after switching to LINEAR,
                    // the grid icon is shown.
                    filesView.setDisplayTypeIcon(v.d_2.g(context,
                            layoutType == LayoutType.LINEAR ? R.drawable.ic_files_display_type_grid : R.drawable.ic_files_display_type_list));
                    AnalyticsEvents.logParam("layout_type", presenter.layoutType.name(), presenter.analyticsManager, "files_layout_type");
                }
                return true;
            }
            case 2: {
                MoveToDialogFragment moveToDialogFragment = (MoveToDialogFragment) this.target;
                MoveToDialogFragment.Companion companion = MoveToDialogFragment.Companion;
                xg.j_2.e(moveToDialogFragment, "this$0");
                int itemId = menuItem.getItemId();
                // In the move-to dialog, close dismisses the view and new folder opens the create
                // dialog for the current path. Any item returns true.
                if (itemId != R.id.action_close) {
                    if (itemId == R.id.action_new_folder) {
                        FileMoveToPresenter presenter = moveToDialogFragment.getPresenter();
                        presenter.getViewState().showFolderCreateDialog(presenter.currentPath);
                    }
                } else {
                    moveToDialogFragment.getPresenter().getViewState().close();
                }
                return true;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchFragment.Companion companion = SearchFragment.Companion;
                xg.j_2.e(searchFragment, "this$0");
                int itemId = menuItem.getItemId();
                // The search screen consumes only the display-type and sort items. Other ids
                // return false so other handlers can process them.
                if (itemId == R.id.action_display_type) {
                    SearchPresenter presenter = searchFragment.getPresenter();
                    LayoutType layoutType;
                    Objects.requireNonNull(presenter.layoutType);
                    if (presenter.layoutType == LayoutType.LINEAR) {
                        layoutType = LayoutType.GRID;
                    } else {
                        layoutType = LayoutType.LINEAR;
                    }
                    presenter.layoutType = layoutType;
                    fh.f_2.G(presenter.setLayoutTypeUseCase.invoke(layoutType), PresenterScopeKt.getPresenterScope(presenter));
                    SearchView searchView = presenter.getViewState();
                    Context context = presenter.context;
                    LayoutType currentLayoutType = presenter.layoutType;
                    xg.j_2.e(context, "context");
                    xg.j_2.e(currentLayoutType, "layoutType");
                    searchView.setDisplayTypeIcon(v.d_2.g(context,
                            currentLayoutType == LayoutType.LINEAR ? R.drawable.ic_files_display_type_grid : R.drawable.ic_files_display_type_list));
                    AnalyticsEvents.logParam("layout_type", presenter.layoutType.name(), presenter.analyticsManager, "files_layout_type");
                } else if (itemId == R.id.action_sort) {
                    searchFragment.getPresenter().getViewState().showSortDialog();
                } else {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Does nothing when the account has no email.
        SignInPresenter signInPresenter = (SignInPresenter) this.target;
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
        xg.j_2.e(signInPresenter, "this$0");
        String email = googleSignInAccount.getEmail();
        if (email != null) {
            InvoiceIdByEmailFromDbUseCase invoiceIdByEmailFromDbUseCase = signInPresenter.getInvoiceIdFromDbUseCase;
            Objects.requireNonNull(invoiceIdByEmailFromDbUseCase);
            // Builds the flow that looks up an invoice id for this email from the database.
            kh.f_2 invoiceIdFlow = fh.f_2.n(new FetchInvoiceIdContinuation(invoiceIdByEmailFromDbUseCase, email, null));
            LoadingStartCoroutine loadingStart = new LoadingStartCoroutine(signInPresenter, null);
            // Attaches a loading-start step and two handlers bound to the same email to that flow,
            // then launches it in the presenter's scope.
            fh.f_2.G(fh.f_2.A(fh.f_2.A(new kh.q_2(loadingStart, invoiceIdFlow), new InvoiceIdResultHandler(signInPresenter, email, null)), new InvoiceIdCompletionHandler(signInPresenter, email, null)),
                    PresenterScopeKt.getPresenterScope(signInPresenter));
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 21 copies the task's outcome into a completion source. Any other kind builds a
        // result from a fresh copy of the query and the task's result.
        if (this.kind != 21) {
            com.google.firebase.firestore.e_2 query = (com.google.firebase.firestore.e_2) this.target;
            // getResult throws if the task did not succeed, so this branch assumes a successful
            // task.
            return new ec.q_2(new com.google.firebase.firestore.e_2(query.a, query.b), (o0_2) task.getResult(), query.b);
        }
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = j0_2.a;
        if (task.isSuccessful()) {
            // trySetResult and trySetException leave an already completed source unchanged instead
            // of throwing.
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; a null one throws here.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }

    @Override
    public Object v() {
        // Kinds 7 and 9 return a value read from the target. Kind 8 triggers c on the target's i
        // and returns null.
        switch (this.kind) {
            case 7:
                return ((j7.d_2) this.target).Q();
            case 8:
                ((i7.j_2) this.target).i.c();
                return null;
            case 9:
                return ((j7.c_2) this.target).t();
            default:
                // For any other kind, passes each item from the scheduler's b.n0() to its c.b with
                // the value 1, then returns null.
                i7.l_2 scheduler = (i7.l_2) this.target;
                for (c7.p_2 item : scheduler.b.n0()) {
                    scheduler.c.b(item, 1);
                }
                return null;
        }
    }

    @Override
    public void a() {
        // Kind 27 calls a() on the target; any other kind passes the target to the static j.
        switch (this.kind) {
            case 27:
                ((i7_2) this.target).a();
                return;
            default:
                com.my.target.j0_2.j((com.my.target.j0_2) this.target);
                return;
        }
    }

    @Override
    public void a(q2_2 q2_2Var, String str) {
        ((BaseInterstitialAd) this.target).handleResult((t2_2) q2_2Var, str);
    }

    @Override
    public void a(boolean z) {
        n0_2.e((n0_2) this.target, z);
    }

    // Rethrows checked exceptions that apply cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw.
        // The cast is erased, so the original throwable leaves unchanged, and the return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
