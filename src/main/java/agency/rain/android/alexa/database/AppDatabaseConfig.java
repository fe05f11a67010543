/*
 * Supplies dbtools with this app's database setup. It registers the single reverb database with
 * the table and view versions held in DatabaseManager, and creates the Android-backed wrapper,
 * content values and logger objects the manager asks for.
 */
package agency.rain.android.alexa.database;

import android.app.Application;

import org.dbtools.android.domain.AndroidDatabase;
import org.dbtools.android.domain.AndroidDatabaseBaseManager;
import org.dbtools.android.domain.config.DatabaseConfig;
import org.dbtools.android.domain.database.AndroidDatabaseWrapper;
import org.dbtools.android.domain.database.DatabaseWrapper;
import org.dbtools.android.domain.database.contentvalues.AndroidDBToolsContentValues;
import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.log.DBToolsAndroidLogger;
import org.dbtools.android.domain.log.DBToolsLogger;

public class AppDatabaseConfig implements DatabaseConfig {
    private Application application;

    public AppDatabaseConfig(Application application) {
        this.application = application;
    }

    @Override
    public void identifyDatabases(AndroidDatabaseBaseManager databaseManager) {
        // Raising either version constant in DatabaseManager is what signals a newer schema for
        // this database.
        databaseManager.addDatabase(application, DatabaseManagerConst.REVERB_DATABASE_NAME, DatabaseManager.REVERB_TABLES_VERSION, DatabaseManager.REVERB_VIEWS_VERSION);
    }

    @Override
    public DatabaseWrapper createNewDatabaseWrapper(AndroidDatabase androidDatabase) {
        // The wrapper is built from the path the AndroidDatabase reports.
        return new AndroidDatabaseWrapper(androidDatabase.getPath());
    }

    @Override
    public DBToolsContentValues createNewDBToolsContentValues() {
        return new AndroidDBToolsContentValues();
    }

    @Override
    public DBToolsLogger createNewDBToolsLogger() {
        return new DBToolsAndroidLogger();
    }
}
