// Stand-in for DBTools Android (not served): a compiled SQLite statement with numbered parameters.
package org.dbtools.android.domain.database.statement;

import android.database.sqlite.SQLiteStatement;

/**
 * Passes every bind, execute and close call straight to the wrapped SQLiteStatement.
 */
public class StatementWrapper {
    private final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
