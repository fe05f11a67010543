/*
 * Singleton dbtools manager for the reverb database that carries its table and view schema
 * versions and handles upgrades. Table upgrades are only logged, while view upgrades are logged
 * and then passed to the dbtools base behaviour.
 */
package agency.rain.android.alexa.database;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.dbtools.android.domain.AndroidDatabase;
import org.dbtools.android.domain.config.DatabaseConfig;

@Singleton
public class DatabaseManager extends DatabaseBaseManager {
    /**
     * Increment this with every change to TABLES that requires a database upgrade
     */
    public static final int REVERB_TABLES_VERSION = 1;
    /**
     * Increment this with every change to VIEWS that requires a database upgrade
     */
    public static final int REVERB_VIEWS_VERSION = 1;

    @Inject
    public DatabaseManager(DatabaseConfig databaseConfig) {
        super(databaseConfig);
    }

    /**
     * No migration runs here; a raised table version only produces a log line.
     */
    @Override
    public void onUpgrade(AndroidDatabase database, int oldVersion, int newVersion) {
        String dbName = database.getName();
        getLogger().i("AndroidDBTools", "Upgrading database [" + dbName + "] from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onUpgradeViews(AndroidDatabase database, int oldVersion, int newVersion) {
        String dbName = database.getName();
        getLogger().i("AndroidDBTools", "Upgrading database [" + dbName + "] VIEWS from version " + oldVersion + " to " + newVersion);

        // Logs first, then lets the dbtools superclass perform its own view upgrade steps.
        super.onUpgradeViews(database, oldVersion, newVersion);
    }
}
