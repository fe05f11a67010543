/*
 * Concrete singleton DBTools manager that holds the schema version numbers and handles upgrades of
 * the user database's tables and views.
 */
package agency.rain.android.alexa.voice.database;

import agency.rain.android.alexa.voice.database.user.alert.AlertConst;

import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.dbtools.android.domain.AndroidBaseManager;
import org.dbtools.android.domain.AndroidDatabase;

@Singleton
public class DatabaseManager extends DatabaseBaseManager {
    /**
     * Raising this number makes an existing database with a lower version go through onUpgrade.
     */
    public static final int USER_TABLES_VERSION = 2;
    public static final int USER_VIEWS_VERSION = 1;

    @Inject
    public DatabaseManager(AppDatabaseConfig databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public void onUpgrade(AndroidDatabase database, int oldVersion, int newVersion) {
        String databaseName = database.getName();

        // Only an upgrade that starts at version 1 is handled: the alert table is dropped and
        // recreated, so its stored rows are lost. For example, 1 to 2 rebuilds the table, while 2
        // to 3 changes nothing here.
        if (oldVersion == 1 && oldVersion < newVersion) {
            AndroidBaseManager.dropTable(database.getDatabaseWrapper(), AlertConst.DROP_TABLE);
            AndroidBaseManager.createTable(database.getDatabaseWrapper(), AlertConst.CREATE_TABLE);
        }

        getLogger().i("AndroidDBTools", "Upgrading database [" + databaseName + "] from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onUpgradeViews(@NonNull AndroidDatabase database, int oldVersion, int newVersion) {
        String databaseName = database.getName();
        getLogger().i("AndroidDBTools", "Upgrading database [" + databaseName + "] VIEWS from version " + oldVersion + " to " + newVersion);

        // Views are logged here and then handed to the base implementation.
        super.onUpgradeViews(database, oldVersion, newVersion);
    }
}
