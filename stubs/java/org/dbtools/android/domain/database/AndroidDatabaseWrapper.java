// Stand-in for DBTools Android (not served): DatabaseWrapper on Android's SQLiteDatabase, opened
// (and created, with its folder) at the given path.
package org.dbtools.android.domain.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.dbtools.android.domain.database.statement.StatementWrapper;

/**
 * Forwards each call unchanged to one SQLiteDatabase, opened without a cursor factory;
 * compileStatement alone adds a layer, wrapping the compiled statement in a StatementWrapper.
 */
public class AndroidDatabaseWrapper implements DatabaseWrapper {
    private final SQLiteDatabase database;

    public AndroidDatabaseWrapper(String path) {
        new File(path).getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public StatementWrapper compileStatement(String sql) {
        return new StatementWrapper(database.compileStatement(sql));
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public void setVersion(int version) {
        database.setVersion(version);
    }

    @Override
    public void close() {
        database.close();
    }
}
