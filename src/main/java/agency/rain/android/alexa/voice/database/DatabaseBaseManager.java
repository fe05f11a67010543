/*
 * Base DBTools manager that builds the schema when a database is first created. onCreate
 * dispatches on the database name, and only the "user" database gets tables: the alert table,
 * created inside a transaction. The view hooks only log. Upgrade handling is left to the subclass,
 * DatabaseManager.
 */
package agency.rain.android.alexa.voice.database;

import agency.rain.android.alexa.voice.database.user.alert.AlertConst;

import javax.annotation.Nonnull;

import org.dbtools.android.domain.AndroidBaseManager;
import org.dbtools.android.domain.AndroidDatabase;
import org.dbtools.android.domain.AndroidDatabaseManager;
import org.dbtools.android.domain.config.DatabaseConfig;
import org.dbtools.android.domain.database.DatabaseWrapper;

public abstract class DatabaseBaseManager extends AndroidDatabaseManager {


    public DatabaseBaseManager(DatabaseConfig databaseConfig) {
        super(databaseConfig);
    }

    // USER database tables ------------------------------------------------------------------------
    public void createUserTables(@Nonnull AndroidDatabase database) {
        // All table statements go through this wrapper so they share one transaction.
        DatabaseWrapper wrapper = database.getDatabaseWrapper();

        // Create tables
        wrapper.beginTransaction();
        // Because of UNIQUE(token) ON CONFLICT REPLACE, inserting an existing token replaces that
        // row instead of failing.
        AndroidBaseManager.createTable(wrapper, AlertConst.CREATE_TABLE);
        // The transaction is marked successful before it is ended, so the table creation is
        // committed rather than rolled back.
        wrapper.setTransactionSuccessful();
        wrapper.endTransaction();
    }

    // Database views
    @Override
    public void onCreateViews(@Nonnull AndroidDatabase database) {
        // The user database defines no views, so creating them is only logged.
        getLogger().i("AndroidDBTools", "Creating database views: " +  database.getName());
        // Do nothing
    }

    @Override
    public void onDropViews(@Nonnull AndroidDatabase database) {
        getLogger().i("AndroidDBTools", "Dropping database views: " +  database.getName());
        // Do nothing
    }

    @Override
    public void onCreate(@Nonnull AndroidDatabase database) {
        getLogger().i("AndroidDBTools", "Creating database: " +  database.getName());
        String databaseName = database.getName();
        // A database with any other name is logged but gets no tables.
        if (databaseName.equals(DatabaseManagerConst.USER_DATABASE_NAME)) {
            createUserTables(database);
        }
    }
}
