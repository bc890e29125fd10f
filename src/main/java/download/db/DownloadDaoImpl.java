/*
 * Stores download records in the `downloads` table through Room and reads them back as
 * DownloadEntity objects. The status and post-download action enums are saved as text constant
 * names, written by statusToString/actionToString and parsed back by
 * stringToStatus/stringToAction, so both sides must use the same strings. Every write goes through
 * CoroutinesRoom.execute inside its own begin/setTransactionSuccessful/end transaction, so an
 * exception thrown midway rolls the change back. Reads either emit a fresh list each time the
 * table changes (observeAll) or fetch one row by key (getById). The insert and update adapters and
 * the three shared statements are built once in the constructor and reused by every later call.
 */
package download.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.example.savefromNew.browser.quality.QualityPresenter;

import app.bridge.DownloadsManager;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Database shared by both adapters and all three statements; write transactions begin and end
     * on it, and both read paths query it directly.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertAdapterOfDownloadEntity;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadEntity;
    /**
     * Shared statements are compiled once and lent out by acquire; each caller binds its own
     * arguments and releases in a finally block, so the next caller can reuse the same compiled
     * statement.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteFinishedStatement;
    public final SharedSQLiteStatement updateStatusStatement;

    public DownloadDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Builds insert statements for insertAll; the positional bind order below must match the
        // column list in createQuery one for one.
        this.__insertAdapterOfDownloadEntity = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that was never saved
                // leaves its key to the table's own assignment instead of inserting row 0.
                return "INSERT OR ABORT INTO `downloads` (`status`,`downloaded_size`,`total_size`,`remaining_time`,`url`,`additional_url`,`domain`,`name`,`extension`,`action_after`,`file_path`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // The cast assumes only DownloadEntity objects reach this adapter, which holds for
                // insertAll, its only caller here.
                DownloadEntity downloadEntity = (DownloadEntity) entity;
                DownloadsManager.DownloadStatus downloadStatus = downloadEntity.status;
                if (downloadStatus == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    // The enum is stored as its constant name, for example RUNNING becomes the
                    // text "RUNNING", which stringToStatus later parses back.
                    supportSQLiteStatement.bindString(1, statusToString(DownloadDaoImpl.this, downloadStatus));
                }
                // The three size and time fields are primitive longs, so they are bound directly
                // and never stored as NULL.
                supportSQLiteStatement.bindLong(2, downloadEntity.downloadedSize);
                supportSQLiteStatement.bindLong(3, downloadEntity.totalSize);
                supportSQLiteStatement.bindLong(4, downloadEntity.remainingTime);
                String url = downloadEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, url);
                }
                String additionalUrl = downloadEntity.additionalUrl;
                if (additionalUrl == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, additionalUrl);
                }
                String domain = downloadEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, domain);
                }
                String name = downloadEntity.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, name);
                }
                String extension = downloadEntity.extension;
                if (extension == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, extension);
                }
                QualityPresenter.ActionAfter actionAfter = downloadEntity.actionAfter;
                if (actionAfter == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    // Stored through actionToString, which depends on the enum's ordinal rather
                    // than its name.
                    supportSQLiteStatement.bindString(10, actionToString(DownloadDaoImpl.this, actionAfter));
                }
                String filePath = downloadEntity.filePath;
                if (filePath == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, filePath);
                }
                // Binding id 0 here yields a NULL key through the nullif in the query; any other
                // value is inserted as given.
                supportSQLiteStatement.bindLong(12, downloadEntity.id);
            }
        };
        this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, and the row is found by its current
                // _id.
                return "UPDATE OR ABORT `downloads` SET `status` = ?,`downloaded_size` = ?,`total_size` = ?,`remaining_time` = ?,`url` = ?,`additional_url` = ?,`domain` = ?,`name` = ?,`extension` = ?,`action_after` = ?,`file_path` = ?,`_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                DownloadEntity downloadEntity = (DownloadEntity) entity;
                DownloadsManager.DownloadStatus downloadStatus = downloadEntity.status;
                if (downloadStatus == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, statusToString(DownloadDaoImpl.this, downloadStatus));
                }
                supportSQLiteStatement.bindLong(2, downloadEntity.downloadedSize);
                supportSQLiteStatement.bindLong(3, downloadEntity.totalSize);
                supportSQLiteStatement.bindLong(4, downloadEntity.remainingTime);
                String url = downloadEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, url);
                }
                String additionalUrl = downloadEntity.additionalUrl;
                if (additionalUrl == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, additionalUrl);
                }
                String domain = downloadEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, domain);
                }
                String name = downloadEntity.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, name);
                }
                String extension = downloadEntity.extension;
                if (extension == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, extension);
                }
                QualityPresenter.ActionAfter actionAfter = downloadEntity.actionAfter;
                if (actionAfter == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, actionToString(DownloadDaoImpl.this, actionAfter));
                }
                String filePath = downloadEntity.filePath;
                if (filePath == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, filePath);
                }
                supportSQLiteStatement.bindLong(12, downloadEntity.id);
                // The same id fills both the SET value at position 12 and the WHERE value at
                // position 13, so the key stays unchanged while all other columns are replaced.
                supportSQLiteStatement.bindLong(13, downloadEntity.id);
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Rewrites only the status and progress columns of one row, leaving the URL, name,
                // path and action untouched.
                return "UPDATE downloads SET status=?, downloaded_size=?, total_size=?, remaining_time=? WHERE _id=?";
            }
        };
        this.deleteFinishedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches only the SUCCESS and ERROR texts written by statusToString; rows in any
                // other state survive.
                return "DELETE FROM downloads WHERE status == 'SUCCESS' OR status == 'ERROR'";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM downloads WHERE _id == ?";
            }
        };
    }

    /**
     * Maps ActionAfter by ordinal: 0 gives "NONE", 1 gives "MERGE", 2 gives "CONVERT". Reordering
     * the enum constants would change the text saved for existing values, while stringToAction
     * matches by name.
     */
    public static String actionToString(DownloadDaoImpl downloadDaoImpl, QualityPresenter.ActionAfter actionAfter) {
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
            // Any ordinal above 2 means a constant without a stored form, and the write fails
            // instead of saving an unknown string.
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + actionAfter);
        } else {
            // A null instance makes this throw a NullPointerException, since throwing null raises
            // one.
            throw null;
        }
    }

    /**
     * Maps each DownloadStatus to its text name, with null passed through as null. A constant
     * later added to the enum without a case here reaches the default and makes the write fail.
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
    public kotlinx.coroutines.flow.Flow<List<DownloadEntity>> observeAll() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM downloads", 0);
        // Room re-runs the callable every time the downloads table is invalidated and emits each
        // new list; false marks the query as running outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"downloads"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                // A fresh cursor is opened on every run from the same acquired query, which
                // carries no arguments.
                Cursor query = DBUtil.query(DownloadDaoImpl.this.__db, acquire, false, (CancellationSignal) null);
                try {
                    // Column indexes are looked up by name once per run, so the code does not
                    // depend on column order in SELECT *, and a missing column throws.
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int downloadedSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "downloaded_size");
                    int totalSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "total_size");
                    int remainingTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "remaining_time");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int additionalUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "additional_url");
                    int domainIndex = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int extensionIndex = CursorUtil.getColumnIndexOrThrow(query, "extension");
                    int actionAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "action_after");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(query, "file_path");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
                    // The list is pre-sized to the row count; an empty table yields an empty list,
                    // not null.
                    ArrayList<DownloadEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Nullable text columns are checked with isNull before reading. status and
                        // action_after go straight to the converters, which return null when the
                        // cursor gives them null.
                        DownloadEntity downloadEntity = new DownloadEntity(stringToStatus(DownloadDaoImpl.this, query.getString(statusIndex)), query.getLong(downloadedSizeIndex), query.getLong(totalSizeIndex), query.getLong(remainingTimeIndex), query.isNull(urlIndex) ? null : query.getString(urlIndex), query.isNull(additionalUrlIndex) ? null : query.getString(additionalUrlIndex), query.isNull(domainIndex) ? null : query.getString(domainIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.isNull(extensionIndex) ? null : query.getString(extensionIndex), stringToAction(DownloadDaoImpl.this, query.getString(actionAfterIndex)), query.isNull(filePathIndex) ? null : query.getString(filePathIndex));
                        // The id is assigned after construction because the constructor here takes
                        // no id argument.
                        downloadEntity.id = query.getLong(idIndex);
                        arrayList.add(downloadEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed after each run even if a converter throws on an unknown
                    // stored value, and the exception propagates to the flow.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is reused by every run of the flow, so it is released only when
                // the callable itself is finalized.
                acquire.release();
            }
        });
    }

    @Override
    public Object getById(long id, Continuation<? super DownloadEntity> continuation) {
        try {
            // One placeholder, bound to the requested id on the next line.
            final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE _id=?", 1);
            acquire.bindLong(1, id);
            CancellationSignal cancellationSignal = new CancellationSignal();
            RoomDatabase db = this.__db;
            Callable<DownloadEntity> callable = new Callable<DownloadEntity>() {
                @Override
                public DownloadEntity call() throws Exception {
                    Cursor query = DBUtil.query(DownloadDaoImpl.this.__db, acquire, false, (CancellationSignal) null);
                    try {
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                        int downloadedSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "downloaded_size");
                        int totalSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "total_size");
                        int remainingTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "remaining_time");
                        int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
                        int additionalUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "additional_url");
                        int domainIndex = CursorUtil.getColumnIndexOrThrow(query, "domain");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                        int extensionIndex = CursorUtil.getColumnIndexOrThrow(query, "extension");
                        int actionAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "action_after");
                        int filePathIndex = CursorUtil.getColumnIndexOrThrow(query, "file_path");
                        int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
                        DownloadEntity downloadEntity = null;
                        // Only the first row is read, because _id selects at most one; when no row
                        // matches, the method yields null.
                        if (query.moveToFirst()) {
                            downloadEntity = new DownloadEntity(stringToStatus(DownloadDaoImpl.this, query.getString(statusIndex)), query.getLong(downloadedSizeIndex), query.getLong(totalSizeIndex), query.getLong(remainingTimeIndex), query.isNull(urlIndex) ? null : query.getString(urlIndex), query.isNull(additionalUrlIndex) ? null : query.getString(additionalUrlIndex), query.isNull(domainIndex) ? null : query.getString(domainIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.isNull(extensionIndex) ? null : query.getString(extensionIndex), stringToAction(DownloadDaoImpl.this, query.getString(actionAfterIndex)), query.isNull(filePathIndex) ? null : query.getString(filePathIndex));
                            downloadEntity.id = query.getLong(idIndex);
                        }
                        return downloadEntity;
                    } finally {
                        query.close();
                        // Unlike observeAll, this query runs once, so it is released right after
                        // the cursor is closed.
                        acquire.release();
                    }
                }
            };
            Object result;
            // Inside an open transaction the query runs directly; otherwise it is launched
            // on the query dispatcher and the caller suspends until it completes.
            if (db.isOpen() && db.inTransaction()) {
                result = callable.call();
            } else {
                result = CoroutinesRoom.execute(db, false, cancellationSignal, callable, continuation);
            }
            // On the dispatcher path the returned object may be the coroutine suspension marker
            // rather than the entity, following the usual Continuation calling convention.
            return result;
        } catch (Throwable throwable) {
            // Exceptions from callable.call(), including checked ones, are rethrown unchanged to
            // the caller.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object insertAll(final List<DownloadEntity> list, Continuation<? super Unit> continuation) {
        // true marks this as a write, so Room runs the callable on its write path.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadDaoImpl.this.__db.assertNotSuspendingTransaction();
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // one shared statement: bind and execute an insert per entity, then release it
                    DownloadDaoImpl.this.__insertAdapterOfDownloadEntity.insert(list);
                    // Reached only if every insert succeeded. If the second of three entities
                    // conflicts, INSERT OR ABORT throws, this line is skipped, and endTransaction
                    // rolls back the first insert too.
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final DownloadEntity downloadEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DownloadDaoImpl.this.__db.assertNotSuspendingTransaction();
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // Rows are matched by id; an entity whose id matches no row updates nothing
                    // and raises no error.
                    DownloadDaoImpl.this.__updateAdapterOfDownloadEntity.handle(downloadEntity);
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Parses the stored action text by exact, case-sensitive name; null stays null, and any other
     * text, such as "merge", throws IllegalArgumentException.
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
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
        throw null;
    }

    @Override
    public Object updateStatus(final long id, final DownloadsManager.DownloadStatus status, final long downloadedSize, final long totalSize, final long remainingTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens; the finally
                // block below still releases it once it has been acquired.
                SupportSQLiteStatement acquire = DownloadDaoImpl.this.updateStatusStatement.acquire();
                if (status == null) {
                    acquire.bindNull(1);
                } else {
                    // A null status is stored as NULL, so that row then has no status text.
                    acquire.bindString(1, DownloadDaoImpl.statusToString(DownloadDaoImpl.this, status));
                }
                acquire.bindLong(2, downloadedSize);
                acquire.bindLong(3, totalSize);
                acquire.bindLong(4, remainingTime);
                // The id is bound last because its placeholder is in the WHERE clause after the
                // four SET values.
                acquire.bindLong(5, id);
                DownloadDaoImpl.this.__db.assertNotSuspendingTransaction();
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // The affected-row count is ignored, so an id with no row completes without
                    // error.
                    acquire.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    // Release follows endTransaction so the statement is returned to the pool on
                    // both success and failure.
                    DownloadDaoImpl.this.updateStatusStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Inverse of statusToString; the case order has no effect because each text matches one
     * constant, and an unknown text throws on read.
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
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
        throw null;
    }

    @Override
    public Object deleteById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = DownloadDaoImpl.this.deleteByIdStatement.acquire();
                // Binds the one WHERE placeholder; an id with no row deletes nothing.
                acquire.bindLong(1, id);
                DownloadDaoImpl.this.__db.assertNotSuspendingTransaction();
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    DownloadDaoImpl.this.deleteByIdStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes no arguments, so the shared statement is executed as acquired.
                SupportSQLiteStatement acquire = DownloadDaoImpl.this.deleteFinishedStatement.acquire();
                DownloadDaoImpl.this.__db.assertNotSuspendingTransaction();
                DownloadDaoImpl.this.__db.beginTransaction();
                try {
                    // Deletes only rows whose status is SUCCESS or ERROR; rows that are PAUSED,
                    // PENDING, PREPARING, RUNNING or CONVERTING remain, as do rows with a NULL
                    // status.
                    acquire.executeUpdateDelete();
                    DownloadDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.__db.endTransaction();
                    DownloadDaoImpl.this.deleteFinishedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original exception object is thrown
        // as is; the RuntimeException return type only lets callers write throw before the call,
        // and the method never returns normally.
        throw (T) thrown;
    }
}
