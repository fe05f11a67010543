// Stand-in for DBTools Android (not served): tells the database manager which databases exist and
// what wrapper, content values and logger to use.
package org.dbtools.android.domain.config;

import org.dbtools.android.domain.AndroidDatabase;
import org.dbtools.android.domain.AndroidDatabaseBaseManager;
import org.dbtools.android.domain.database.DatabaseWrapper;
import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.log.DBToolsLogger;

public interface DatabaseConfig {
    void identifyDatabases(AndroidDatabaseBaseManager databaseManager);

    DatabaseWrapper createNewDatabaseWrapper(AndroidDatabase androidDatabase);

    DBToolsContentValues createNewDBToolsContentValues();

    DBToolsLogger createNewDBToolsLogger();
}
