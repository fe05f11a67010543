// Stand-in for DBTools Android (not served): column values of a record, by column name.
package org.dbtools.android.domain.database.contentvalues;

public interface DBToolsContentValues {
    void put(String key, String value);

    void put(String key, Integer value);

    void put(String key, Long value);

    String getAsString(String key);

    Integer getAsInteger(String key);

    Long getAsLong(String key);
}
