// Stand-in for DBTools Android (not served): statics that run table SQL on a database.
package org.dbtools.android.domain;

import org.dbtools.android.domain.database.DatabaseWrapper;

public abstract class AndroidBaseManager {

    public static void createTable(DatabaseWrapper db, String sql) {
        db.execSQL(sql);
    }

    public static void dropTable(DatabaseWrapper db, String sql) {
        db.execSQL(sql);
    }
}
