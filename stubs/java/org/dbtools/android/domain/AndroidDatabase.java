// Stand-in for DBTools Android (not served): one registered database, its versions and open wrapper.
package org.dbtools.android.domain;

import org.dbtools.android.domain.database.DatabaseWrapper;

/**
 * Holds name, file path, table and view versions, and a wrapper that stays null until set.
 */
public class AndroidDatabase {
    private final String name;
    private final String path;
    private final int version;
    private final int viewsVersion;
    private DatabaseWrapper databaseWrapper;

    AndroidDatabase(String name, String path, int version, int viewsVersion) {
        this.name = name;
        this.path = path;
        this.version = version;
        this.viewsVersion = viewsVersion;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    int getVersion() {
        return version;
    }

    int getViewsVersion() {
        return viewsVersion;
    }

    public DatabaseWrapper getDatabaseWrapper() {
        return databaseWrapper;
    }

    void setDatabaseWrapper(DatabaseWrapper databaseWrapper) {
        this.databaseWrapper = databaseWrapper;
    }
}
