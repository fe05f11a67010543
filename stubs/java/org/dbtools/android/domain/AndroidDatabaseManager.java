// Stand-in for DBTools Android (not served): opens each registered SQLite database on first use,
// running onCreate/onCreateViews for a new file and onUpgrade/onUpgradeViews when a version changed
// (tables version in user_version, views version in the dbtools_metadata table).
package org.dbtools.android.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.dbtools.android.domain.config.DatabaseConfig;
import org.dbtools.android.domain.database.DatabaseWrapper;
import org.dbtools.android.domain.database.statement.StatementWrapper;
import org.dbtools.android.domain.log.DBToolsLogger;

/**
 * The constructor gets a logger and has the config register databases into the inherited map;
 * getWritableDatabase opens one lazily and keeps its wrapper until cleanAllDatabases. Each open
 * writes the registered versions back; e.g. a file at 1 with views 2, registered at 2 and 2, gets
 * only onUpgrade(1, 2).
 */
public abstract class AndroidDatabaseManager extends AndroidDatabaseBaseManager {
    private final DatabaseConfig databaseConfig;
    private final DBToolsLogger logger;

    public AndroidDatabaseManager(DatabaseConfig databaseConfig) {
        this.databaseConfig = databaseConfig;
        this.logger = databaseConfig.createNewDBToolsLogger();
        databaseConfig.identifyDatabases(this);
    }

    public abstract void onCreate(AndroidDatabase database);

    public abstract void onCreateViews(AndroidDatabase database);

    public abstract void onDropViews(AndroidDatabase database);

    public abstract void onUpgrade(AndroidDatabase database, int oldVersion, int newVersion);

    public void onUpgradeViews(AndroidDatabase database, int oldVersion, int newVersion) {
        onDropViews(database);
        onCreateViews(database);
    }

    public DBToolsLogger getLogger() {
        return logger;
    }

    public synchronized DatabaseWrapper getWritableDatabase(String databaseName) {
        AndroidDatabase database = databases.get(databaseName);
        if (database.getDatabaseWrapper() == null) {
            open(database);
        }
        return database.getDatabaseWrapper();
    }

    /**
     * Closes and deletes every database file; the next use creates them again.
     */
    public synchronized void cleanAllDatabases() {
        for (AndroidDatabase database : databases.values()) {
            if (database.getDatabaseWrapper() != null) {
                database.getDatabaseWrapper().close();
                database.setDatabaseWrapper(null);
            }
            SQLiteDatabase.deleteDatabase(new File(database.getPath()));
        }
    }

    private void open(AndroidDatabase database) {
        DatabaseWrapper db = databaseConfig.createNewDatabaseWrapper(database);
        database.setDatabaseWrapper(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS dbtools_metadata (key TEXT PRIMARY KEY, value INTEGER NOT NULL)");
        int version = db.getVersion();
        int viewsVersion = 0;
        try (Cursor cursor = db.rawQuery("SELECT value FROM dbtools_metadata WHERE key = ?", new String[] {"views_version"})) {
            if (cursor.moveToFirst()) {
                viewsVersion = cursor.getInt(0);
            }
        }

        if (version == 0) {
            onCreate(database);
            onCreateViews(database);
        } else {
            if (version != database.getVersion()) {
                onUpgrade(database, version, database.getVersion());
            }
            if (viewsVersion != database.getViewsVersion()) {
                onUpgradeViews(database, viewsVersion, database.getViewsVersion());
            }
        }

        db.setVersion(database.getVersion());
        StatementWrapper statement = db.compileStatement("INSERT OR REPLACE INTO dbtools_metadata (key, value) VALUES (?, ?)");
        statement.bindString(1, "views_version");
        statement.bindLong(2, database.getViewsVersion());
        statement.executeInsert();
        statement.close();
    }
}
