/*
 * Tells DBTools which databases the app has and which Android-backed helpers to use with them.
 * identifyDatabases registers the single "user" database together with the table and view version
 * numbers that DatabaseManager declares. The remaining methods create a new wrapper,
 * content-values object or logger on each call.
 */
package agency.rain.android.alexa.voice.database;

import android.app.Application;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.dbtools.android.domain.AndroidDatabase;
import org.dbtools.android.domain.AndroidDatabaseBaseManager;
import org.dbtools.android.domain.config.DatabaseConfig;
import org.dbtools.android.domain.database.AndroidDatabaseWrapper;
import org.dbtools.android.domain.database.DatabaseWrapper;
import org.dbtools.android.domain.database.contentvalues.AndroidDBToolsContentValues;
import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.log.DBToolsAndroidLogger;
import org.dbtools.android.domain.log.DBToolsLogger;

@Singleton
public class AppDatabaseConfig implements DatabaseConfig {

    private Application application;

    @Inject
    public AppDatabaseConfig(Application application) {
        this.application = application;
    }

    @Override
    public void identifyDatabases(AndroidDatabaseBaseManager databaseManager) {
        // The registered tables version, 2, is the newVersion that DatabaseManager.onUpgrade
        // compares against when an older database file is opened.
        databaseManager.addDatabase(application, DatabaseManagerConst.USER_DATABASE_NAME,
                DatabaseManager.USER_TABLES_VERSION, DatabaseManager.USER_VIEWS_VERSION);
    }

    @Override
    public DatabaseWrapper createNewDatabaseWrapper(AndroidDatabase androidDatabase) {
        // Each wrapper is opened on the file path of the given database.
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
