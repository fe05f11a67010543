// Stand-in for DBTools Android (not served): the databases a DatabaseConfig registers, by name.
package org.dbtools.android.domain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidDatabaseBaseManager {
    final Map<String, AndroidDatabase> databases = new HashMap<>();

    public void addDatabase(Context context, String databaseName, int version, int viewsVersion) {
        databases.put(databaseName, new AndroidDatabase(databaseName, context.getDatabasePath(databaseName).getPath(), version, viewsVersion));
    }
}
