// Stand-in for DBTools Android (not served): the operations the managers run on an open database.
package org.dbtools.android.domain.database;

import android.database.Cursor;

import org.dbtools.android.domain.database.statement.StatementWrapper;

public interface DatabaseWrapper {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    void execSQL(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);

    StatementWrapper compileStatement(String sql);

    int delete(String table, String whereClause, String[] whereArgs);

    int getVersion();

    void setVersion(int version);

    void close();
}
