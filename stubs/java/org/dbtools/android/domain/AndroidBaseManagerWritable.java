// Stand-in for DBTools Android (not served): reads and writes the records of one table. Each write
// tells the table-change listeners (on the main thread): save/insert/update/delete(rowId) as a change
// of that row, delete(where)/deleteAll as a bulk change; writes between beginTransaction and
// endTransaction are told once, as a bulk change, when the transaction commits.
package org.dbtools.android.domain;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.dbtools.android.domain.database.DatabaseWrapper;
import org.dbtools.android.domain.database.statement.StatementWrapper;
import org.dbtools.query.sql.SQLQueryBuilder;

public abstract class AndroidBaseManagerWritable<T extends AndroidBaseRecord> extends AndroidBaseManager {
    private final AndroidDatabaseManager databaseManager;
    private final List<DBToolsTableChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean changedInTransaction;

    public AndroidBaseManagerWritable(AndroidDatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    public abstract String getDatabaseName();

    public abstract T newRecord();

    public abstract String getTableName();

    public abstract String[] getAllColumns();

    public abstract String getPrimaryKey();

    public abstract String getDropSql();

    public abstract String getCreateSql();

    public abstract String getInsertSql();

    public abstract String getUpdateSql();

    private DatabaseWrapper getWritableDatabase() {
        return databaseManager.getWritableDatabase(getDatabaseName());
    }

    public List<T> findAll() {
        return findAllByRawQuery(new SQLQueryBuilder().table(getTableName()).buildQuery());
    }

    public List<T> findAllByRawQuery(String rawQuery, String... selectionArgs) {
        List<T> records = new ArrayList<>();
        try (Cursor cursor = getWritableDatabase().rawQuery(rawQuery, selectionArgs)) {
            while (cursor.moveToNext()) {
                T record = newRecord();
                record.setContent(cursor);
                records.add(record);
            }
        }
        return records;
    }

    public T findByRowId(long rowId) {
        List<T> records = findAllByRawQuery(new SQLQueryBuilder().table(getTableName()).filter(getPrimaryKey(), "?").buildQuery(), String.valueOf(rowId));
        return records.isEmpty() ? null : records.get(0);
    }

    public <I> I findValueBySelection(Class<I> valueType, String column, String selection, String[] selectionArgs, I defaultValue) {
        String query = new SQLQueryBuilder().field(column).table(getTableName()).filter(selection).buildQuery();
        try (Cursor cursor = getWritableDatabase().rawQuery(query, selectionArgs)) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return defaultValue;
            } else if (valueType == Long.class) {
                return valueType.cast(cursor.getLong(0));
            } else if (valueType == Integer.class) {
                return valueType.cast(cursor.getInt(0));
            }
            return valueType.cast(cursor.getString(0));
        }
    }

    public boolean save(T record) {
        return record.isNewRecord() ? insert(record) > 0 : update(record);
    }

    /**
     * Private here and reached only through save, while the library's manager also offers insert
     * and update publicly.
     */
    private long insert(T record) {
        StatementWrapper statement = getWritableDatabase().compileStatement(getInsertSql());
        record.bindInsertStatement(statement);
        long rowId = statement.executeInsert();
        statement.close();
        if (rowId > 0) {
            record.setPrimaryKeyId(rowId);
            notifyTableChange(rowId, false);
        }
        return rowId;
    }

    private boolean update(T record) {
        StatementWrapper statement = getWritableDatabase().compileStatement(getUpdateSql());
        record.bindUpdateStatement(statement);
        boolean updated = statement.executeUpdateDelete() > 0;
        statement.close();
        if (updated) {
            notifyTableChange(record.getPrimaryKeyId(), false);
        }
        return updated;
    }

    public int delete(long rowId) {
        int count = getWritableDatabase().delete(getTableName(), getPrimaryKey() + " = ?", new String[] {String.valueOf(rowId)});
        if (count > 0) {
            notifyTableChange(rowId, false);
        }
        return count;
    }

    public int delete(String where, String[] whereArgs) {
        int count = getWritableDatabase().delete(getTableName(), where, whereArgs);
        if (count > 0) {
            notifyTableChange(0, true);
        }
        return count;
    }

    public int deleteAll() {
        return delete(null, null);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void endTransaction(boolean success) {
        DatabaseWrapper db = getWritableDatabase();
        if (success) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        if (!db.inTransaction() && changedInTransaction) {
            changedInTransaction = false;
            if (success) {
                notifyTableChange(0, true);
            }
        }
    }

    public void addTableChangeListener(DBToolsTableChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTableChangeListener(DBToolsTableChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyTableChange(long rowId, boolean bulkOperation) {
        if (getWritableDatabase().inTransaction()) {
            changedInTransaction = true;
            return;
        }
        deliver(new DatabaseTableChange(rowId, bulkOperation));
    }

    private void deliver(DatabaseTableChange tableChange) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (DBToolsTableChangeListener listener : listeners) {
                listener.onTableChange(tableChange);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(tableChange));
        }
    }
}
