package download.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.example.savefromNew.browser.quality.QualityPresenter;

import downloader.DownloadsManager;

import app.callbacks.f0_2;
import app.callbacks.h0_2;
import app.callbacks.j0_2;
import app.callbacks.k_2;
import app.callbacks.n_2;
import app.callbacks.o_2;
import app.callbacks.r_2;

import hh.a0_2;
import hh.d1_2;
import hh.i_2;
import hh.x0_2;

import i1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kh.k0_2;

import lg.q_2;

import og.d_2;

/**
 * Reads and writes the `downloads` table. The adapters and statements are built once per DAO, and
 * each writing method runs its work between i() and j(), with j() in a finally block.
 */
public final class DownloadDaoImpl implements DownloadDao {
    public final f0_2 __db;
    public final r_2 __insertAdapterOfDownloadEntity;
    public final r_2 __updateAdapterOfDownloadEntity;
    public final j0_2 deleteByIdStatement;
    public final j0_2 deleteFinishedStatement;
    public final j0_2 updateStatusStatement;

    public DownloadDaoImpl(f0_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfDownloadEntity = new r_2(roomDatabase) {
            @Override
            public String c() {
                // A zero id is bound as NULL through nullif(?, 0), so an entity with id 0 does not
                // put 0 into `_id`. Any other id is inserted as given, and a conflict aborts the
                // statement.
                return "INSERT OR ABORT INTO `downloads` (`status`,`downloaded_size`,`total_size`,`remaining_time`,`url`,`additional_url`,`domain`,`name`,`extension`,`action_after`,`file_path`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
                DownloadEntity downloadEntity = (DownloadEntity) entity;
                DownloadsManager.DownloadStatus downloadStatus = downloadEntity.status;
                if (downloadStatus == null) {
                    supportSQLiteStatement.p1(1);
                } else {
                    supportSQLiteStatement.k(1, statusToString(DownloadDaoImpl.this, downloadStatus));
                }
                supportSQLiteStatement.y0(2, downloadEntity.downloadedSize);
                supportSQLiteStatement.y0(3, downloadEntity.totalSize);
                supportSQLiteStatement.y0(4, downloadEntity.remainingTime);
                String url = downloadEntity.url;
                if (url == null) {
                    supportSQLiteStatement.p1(5);
                } else {
                    supportSQLiteStatement.k(5, url);
                }
                String additionalUrl = downloadEntity.additionalUrl;
                if (additionalUrl == null) {
                    supportSQLiteStatement.p1(6);
                } else {
                    supportSQLiteStatement.k(6, additionalUrl);
                }
                String domain = downloadEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.p1(7);
                } else {
                    supportSQLiteStatement.k(7, domain);
                }
                String name = downloadEntity.name;
                if (name == null) {
                    supportSQLiteStatement.p1(8);
                } else {
                    supportSQLiteStatement.k(8, name);
                }
                String extension = downloadEntity.extension;
                if (extension == null) {
                    supportSQLiteStatement.p1(9);
                } else {
                    supportSQLiteStatement.k(9, extension);
                }
                QualityPresenter.ActionAfter actionAfter = downloadEntity.actionAfter;
                if (actionAfter == null) {
                    supportSQLiteStatement.p1(10);
                } else {
                    supportSQLiteStatement.k(10, actionToString(DownloadDaoImpl.this, actionAfter));
                }
                String filePath = downloadEntity.filePath;
                if (filePath == null) {
                    supportSQLiteStatement.p1(11);
                } else {
                    supportSQLiteStatement.k(11, filePath);
                }
                supportSQLiteStatement.y0(12, downloadEntity.id);
            }
        };
        this.__updateAdapterOfDownloadEntity = new r_2(roomDatabase) {
            @Override
            public String c() {
                // `_id` appears twice. Parameter 12 rewrites it and parameter 13 selects the row,
                // and both take the same id, so this adapter never changes a row's key.
                return "UPDATE OR ABORT `downloads` SET `status` = ?,`downloaded_size` = ?,`total_size` = ?,`remaining_time` = ?,`url` = ?,`additional_url` = ?,`domain` = ?,`name` = ?,`extension` = ?,`action_after` = ?,`file_path` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void e(f_2 supportSQLiteStatement, Object entity) {
                DownloadEntity downloadEntity = (DownloadEntity) entity;
                DownloadsManager.DownloadStatus downloadStatus = downloadEntity.status;
                if (downloadStatus == null) {
                    supportSQLiteStatement.p1(1);
                } else {
                    supportSQLiteStatement.k(1, statusToString(DownloadDaoImpl.this, downloadStatus));
                }
                supportSQLiteStatement.y0(2, downloadEntity.downloadedSize);
                supportSQLiteStatement.y0(3, downloadEntity.totalSize);
                supportSQLiteStatement.y0(4, downloadEntity.remainingTime);
                String url = downloadEntity.url;
                if (url == null) {
                    supportSQLiteStatement.p1(5);
                } else {
                    supportSQLiteStatement.k(5, url);
                }
                String additionalUrl = downloadEntity.additionalUrl;
                if (additionalUrl == null) {
                    supportSQLiteStatement.p1(6);
                } else {
                    supportSQLiteStatement.k(6, additionalUrl);
                }
                String domain = downloadEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.p1(7);
                } else {
                    supportSQLiteStatement.k(7, domain);
                }
                String name = downloadEntity.name;
                if (name == null) {
                    supportSQLiteStatement.p1(8);
                } else {
                    supportSQLiteStatement.k(8, name);
                }
                String extension = downloadEntity.extension;
                if (extension == null) {
                    supportSQLiteStatement.p1(9);
                } else {
                    supportSQLiteStatement.k(9, extension);
                }
                QualityPresenter.ActionAfter actionAfter = downloadEntity.actionAfter;
                if (actionAfter == null) {
                    supportSQLiteStatement.p1(10);
                } else {
                    supportSQLiteStatement.k(10, actionToString(DownloadDaoImpl.this, actionAfter));
                }
                String filePath = downloadEntity.filePath;
                if (filePath == null) {
                    supportSQLiteStatement.p1(11);
                } else {
                    supportSQLiteStatement.k(11, filePath);
                }
                supportSQLiteStatement.y0(12, downloadEntity.id);
                // Binds the WHERE `_id`. An id with no row updates nothing and raises no error.
                supportSQLiteStatement.y0(13, downloadEntity.id);
            }
        };
        this.updateStatusStatement = new j0_2(roomDatabase) {
            @Override
            public String c() {
                return "UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?";
            }
        };
        this.deleteFinishedStatement = new j0_2(roomDatabase) {
            @Override
            public String c() {
                // These literals must match what statusToString writes for SUCCESS and ERROR. Rows
                // with any other status, or with a NULL status, are kept.
                return "DELETE FROM downloads WHERE status == 'SUCCESS' OR status == 'ERROR'";
            }
        };
        this.deleteByIdStatement = new j0_2(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM downloads WHERE _id == ?";
            }
        };
    }

    /**
     * The mapping rests on declaration order: ordinal 0 is written as NONE, 1 as MERGE and 2 as
     * CONVERT. Reordering ActionAfter swaps the stored values, and a constant at ordinal 3 or
     * above throws IllegalArgumentException on write.
     */
    public static String actionToString(DownloadDaoImpl downloadDaoImpl, QualityPresenter.ActionAfter actionAfter) {
        // A null dao throws NullPointerException before the value is checked. A null action maps
        // to null, though the adapters bind NULL themselves before calling here.
        if (downloadDaoImpl != null) {
            if (actionAfter == null) {
                return null;
            }
            int ordinal = actionAfter.ordinal();
            if (ordinal == 0) {
                return "NONE";
            }
            if (ordinal == 1) {
                return "MERGE";
            }
            if (ordinal == 2) {
                return "CONVERT";
            }
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + actionAfter);
        } else {
            throw null;
        }
    }

    /**
     * Must stay the inverse of stringToStatus. deleteFinished also matches the SUCCESS and ERROR
     * spellings directly in its SQL.
     */
    public static String statusToString(DownloadDaoImpl downloadDaoImpl, DownloadsManager.DownloadStatus downloadStatus) {
        if (downloadDaoImpl != null) {
            if (downloadStatus == null) {
                return null;
            }
            switch (downloadStatus) {
                case PAUSED:
                    return "PAUSED";
                case PREPARING:
                    return "PREPARING";
                case PENDING:
                    return "PENDING";
                case RUNNING:
                    return "RUNNING";
                case CONVERTING:
                    return "CONVERTING";
                case ERROR:
                    return "ERROR";
                case SUCCESS:
                    return "SUCCESS";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + downloadStatus);
            }
        } else {
            throw null;
        }
    }

    @Override
    public kh.f_2<List<DownloadEntity>> getAllDownloads() {
        final h0_2 acquire = h0_2.f("SELECT * FROM downloads", 0);
        return new k0_2<>(new k_2(false, this.__db, new String[]{"downloads"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                Cursor query = h1.c_2.b(DownloadDaoImpl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    int statusIndex = h1.b_2.a(query, "status");
                    int downloadedSizeIndex = h1.b_2.a(query, "downloaded_size");
                    int totalSizeIndex = h1.b_2.a(query, "total_size");
                    int remainingTimeIndex = h1.b_2.a(query, "remaining_time");
                    int urlIndex = h1.b_2.a(query, "url");
                    int additionalUrlIndex = h1.b_2.a(query, "additional_url");
                    int domainIndex = h1.b_2.a(query, "domain");
                    int nameIndex = h1.b_2.a(query, "name");
                    int extensionIndex = h1.b_2.a(query, "extension");
                    int actionAfterIndex = h1.b_2.a(query, "action_after");
                    int filePathIndex = h1.b_2.a(query, "file_path");
                    int idIndex = h1.b_2.a(query, "_id");
                    // Sized by the row count so the list does not grow while it fills.
                    ArrayList<DownloadEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // status and action_after are read without an isNull check. A NULL column
                        // gives a null string, which the converters map to a null enum.
                        DownloadEntity downloadEntity = new DownloadEntity(stringToStatus(DownloadDaoImpl.this, query.getString(statusIndex)), query.getLong(downloadedSizeIndex), query.getLong(totalSizeIndex), query.getLong(remainingTimeIndex), query.isNull(urlIndex) ? null : query.getString(urlIndex), query.isNull(additionalUrlIndex) ? null : query.getString(additionalUrlIndex), query.isNull(domainIndex) ? null : query.getString(domainIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.isNull(extensionIndex) ? null : query.getString(extensionIndex), stringToAction(DownloadDaoImpl.this, query.getString(actionAfterIndex)), query.isNull(filePathIndex) ? null : query.getString(filePathIndex));
                        // id is set after construction because the constructor does not take it.
                        downloadEntity.id = query.getLong(idIndex);
                        arrayList.add(downloadEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        }, null));
    }

    @Override
    public Object getDownloadById(long id, d_2<? super DownloadEntity> continuation) {
        try {
            final h0_2 acquire = h0_2.f("SELECT * FROM downloads WHERE _id=?", 1);
            acquire.y0(1, id);
            CancellationSignal cancellationSignal = new CancellationSignal();
            f0_2 db = this.__db;
            Callable<DownloadEntity> callable = new Callable<DownloadEntity>() {
                @Override
                public DownloadEntity call() throws Exception {
                    Cursor query = h1.c_2.b(DownloadDaoImpl.this.__db, acquire, false, (CancellationSignal) null);
                    try {
                        int statusIndex = h1.b_2.a(query, "status");
                        int downloadedSizeIndex = h1.b_2.a(query, "downloaded_size");
                        int totalSizeIndex = h1.b_2.a(query, "total_size");
                        int remainingTimeIndex = h1.b_2.a(query, "remaining_time");
                        int urlIndex = h1.b_2.a(query, "url");
                        int additionalUrlIndex = h1.b_2.a(query, "additional_url");
                        int domainIndex = h1.b_2.a(query, "domain");
                        int nameIndex = h1.b_2.a(query, "name");
                        int extensionIndex = h1.b_2.a(query, "extension");
                        int actionAfterIndex = h1.b_2.a(query, "action_after");
                        int filePathIndex = h1.b_2.a(query, "file_path");
                        int idIndex = h1.b_2.a(query, "_id");
                        DownloadEntity downloadEntity = null;
                        if (query.moveToFirst()) {
                            downloadEntity = new DownloadEntity(stringToStatus(DownloadDaoImpl.this, query.getString(statusIndex)), query.getLong(downloadedSizeIndex), query.getLong(totalSizeIndex), query.getLong(remainingTimeIndex), query.isNull(urlIndex) ? null : query.getString(urlIndex), query.isNull(additionalUrlIndex) ? null : query.getString(additionalUrlIndex), query.isNull(domainIndex) ? null : query.getString(domainIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.isNull(extensionIndex) ? null : query.getString(extensionIndex), stringToAction(DownloadDaoImpl.this, query.getString(actionAfterIndex)), query.isNull(filePathIndex) ? null : query.getString(filePathIndex));
                            downloadEntity.id = query.getLong(idIndex);
                        }
                        return downloadEntity;
                    } finally {
                        query.close();
                        // The query object is released after one run, so this callable must not be
                        // called twice.
                        acquire.release();
                    }
                }
            };
            Object result;
            // Inside an open transaction the query runs directly; otherwise it is launched
            // on the query dispatcher and the caller suspends until it completes.
            if (db.l() && db.h()) {
                result = callable.call();
            } else {
                og.f_2 context = ((qg.c_2) continuation).b_4;
                f1.k0_2 transactionElement = context.get(f1.k0_2.a);
                a0_2 dispatcher = uf.d_2.m(db);
                i_2 cancellableContinuation = new i_2<>(i9.q_2.v(continuation), 1);
                cancellableContinuation.v();
                d1_2 job = fh.f_2.F(x0_2.a, dispatcher, 0, new n_2(callable, cancellableContinuation, null), 2, null);
                cancellableContinuation.j(new f1.m_2(cancellationSignal, job));
                result = cancellableContinuation.u();
            }
            return result;
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object insertAll(final List<DownloadEntity> list, d_2<? super q_2> continuation) {
        return o_2.C(this.__db, true, new Callable<q_2>() {
            @Override
            public q_2 call() throws Exception {
                // n() runs only after every insert has returned. If one insert throws, n() is
                // skipped and j() still runs.
                DownloadDaoImpl.this.__db.a();
                DownloadDaoImpl.this.__db.i();
                try {
                    r_2 adapter = DownloadDaoImpl.this.__insertAdapterOfDownloadEntity;
                    // one shared statement: bind and execute an insert per entity, then release it
                    f_2 statement = adapter.a();
                    try {
                        for (DownloadEntity entity : list) {
                            adapter.e(statement, entity);
                            statement.a2();
                        }
                    } finally {
                        adapter.d(statement);
                    }
                    DownloadDaoImpl.this.__db.n();
                    return q_2.a;
                } finally {
                    DownloadDaoImpl.this.__db.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDownload(final DownloadEntity downloadEntity, d_2<? super q_2> continuation) {
        return o_2.C(this.__db, true, new Callable<q_2>() {
            @Override
            public q_2 call() throws Exception {
                DownloadDaoImpl.this.__db.a();
                DownloadDaoImpl.this.__db.i();
                try {
                    DownloadDaoImpl.this.__updateAdapterOfDownloadEntity.f(downloadEntity);
                    DownloadDaoImpl.this.__db.n();
                    return q_2.a;
                } finally {
                    DownloadDaoImpl.this.__db.j();
                }
            }
        }, continuation);
    }

    /**
     * Inverse of actionToString. A stored string other than NONE, MERGE or CONVERT throws
     * IllegalArgumentException and fails the read it occurs in.
     */
    public static QualityPresenter.ActionAfter stringToAction(DownloadDaoImpl downloadDaoImpl, String value) {
        if (downloadDaoImpl != null) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case "NONE":
                    return QualityPresenter.ActionAfter.NONE;
                case "MERGE":
                    return QualityPresenter.ActionAfter.MERGE;
                case "CONVERT":
                    return QualityPresenter.ActionAfter.CONVERT;
                default:
                    throw new IllegalArgumentException(e.b_2.b("Can't convert value to enum, unknown value: ", value));
            }
        }
        throw null;
    }

    @Override
    public Object updateProgress(final long id, final DownloadsManager.DownloadStatus status, final long downloadedSize, final long totalSize, final long remainingTime, d_2<? super q_2> continuation) {
        return o_2.C(this.__db, true, new Callable<q_2>() {
            @Override
            public q_2 call() throws Exception {
                // Parameters are bound before i() is called, in the order of the SQL: status,
                // downloaded size, total size, remaining time, and `_id` last.
                f_2 acquire = DownloadDaoImpl.this.updateStatusStatement.a();
                // A null status is stored as NULL, which stringToStatus reads back as null.
                if (status == null) {
                    acquire.p1(1);
                } else {
                    acquire.k(1, DownloadDaoImpl.statusToString(DownloadDaoImpl.this, status));
                }
                acquire.y0(2, downloadedSize);
                acquire.y0(3, totalSize);
                acquire.y0(4, remainingTime);
                acquire.y0(5, id);
                DownloadDaoImpl.this.__db.a();
                DownloadDaoImpl.this.__db.i();
                try {
                    acquire.a0();
                    DownloadDaoImpl.this.__db.n();
                    return q_2.a;
                } finally {
                    DownloadDaoImpl.this.__db.j();
                    // Only the shared statement held in c is marked free again through a. A
                    // statement that is not c is not handed back here.
                    if (acquire == DownloadDaoImpl.this.updateStatusStatement.c) {
                        DownloadDaoImpl.this.updateStatusStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    /**
     * Inverse of statusToString. An unknown stored string throws and fails the whole read, so
     * changing a spelling needs the existing rows changed too.
     */
    public static DownloadsManager.DownloadStatus stringToStatus(DownloadDaoImpl downloadDaoImpl, String value) {
        if (downloadDaoImpl != null) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case "RUNNING":
                    return DownloadsManager.DownloadStatus.RUNNING;
                case "PAUSED":
                    return DownloadsManager.DownloadStatus.PAUSED;
                case "CONVERTING":
                    return DownloadsManager.DownloadStatus.CONVERTING;
                case "SUCCESS":
                    return DownloadsManager.DownloadStatus.SUCCESS;
                case "PENDING":
                    return DownloadsManager.DownloadStatus.PENDING;
                case "ERROR":
                    return DownloadsManager.DownloadStatus.ERROR;
                case "PREPARING":
                    return DownloadsManager.DownloadStatus.PREPARING;
                default:
                    throw new IllegalArgumentException(e.b_2.b("Can't convert value to enum, unknown value: ", value));
            }
        }
        throw null;
    }

    @Override
    public Object deleteById(final long id, d_2<? super q_2> continuation) {
        return o_2.C(this.__db, true, new Callable<q_2>() {
            @Override
            public q_2 call() throws Exception {
                f_2 acquire = DownloadDaoImpl.this.deleteByIdStatement.a();
                acquire.y0(1, id);
                DownloadDaoImpl.this.__db.a();
                DownloadDaoImpl.this.__db.i();
                try {
                    acquire.a0();
                    DownloadDaoImpl.this.__db.n();
                    return q_2.a;
                } finally {
                    DownloadDaoImpl.this.__db.j();
                    // The same hand-back as in updateProgress: the flag in a is cleared only when
                    // the statement used was the shared one.
                    if (acquire == DownloadDaoImpl.this.deleteByIdStatement.c) {
                        DownloadDaoImpl.this.deleteByIdStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFinished(d_2<? super q_2> continuation) {
        return o_2.C(this.__db, true, new Callable<q_2>() {
            @Override
            public q_2 call() throws Exception {
                f_2 acquire = DownloadDaoImpl.this.deleteFinishedStatement.a();
                DownloadDaoImpl.this.__db.a();
                DownloadDaoImpl.this.__db.i();
                try {
                    acquire.a0();
                    DownloadDaoImpl.this.__db.n();
                    return q_2.a;
                } finally {
                    DownloadDaoImpl.this.__db.j();
                    if (acquire == DownloadDaoImpl.this.deleteFinishedStatement.c) {
                        DownloadDaoImpl.this.deleteFinishedStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
