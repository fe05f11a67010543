/*
 * Handles dbtools lifecycle callbacks for the app's databases. On creation it builds the command
 * table, but only for the database named reverb; view creation and dropping are just logged.
 * Subclasses such as DatabaseManager add upgrade handling.
 */
package agency.rain.android.alexa.database;

import agency.rain.android.alexa.database.reverb.command.CommandConst;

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

    public void createReverbTables(@Nonnull AndroidDatabase database) {
        //create table with create table statement
        DatabaseWrapper db = database.getDatabaseWrapper();
        // Begin, mark successful, then end: the create commits only because the success mark comes
        // before endTransaction.
        db.beginTransaction();
        AndroidBaseManager.createTable(db, CommandConst.CREATE_TABLE);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onCreate(@Nonnull AndroidDatabase database) {
        String dbName = database.getName();
        getLogger().i("AndroidDBTools", "Creating database: " + dbName);

        // Any other database name gets no tables here.
        if (dbName.equals(DatabaseManagerConst.REVERB_DATABASE_NAME)) {
            createReverbTables(database);
        }
    }

    /**
     * No views are defined, so this method and onDropViews only log the database name.
     */
    @Override
    public void onCreateViews(@Nonnull AndroidDatabase database) {
        String dbName = database.getName();
        getLogger().i("AndroidDBTools", "Creating database views: " + dbName);
    }

    @Override
    public void onDropViews(@Nonnull AndroidDatabase database) {
        String dbName = database.getName();
        getLogger().i("AndroidDBTools", "Dropping database views: " + dbName);
    }
}
