// Stand-in for DBTools Android (not served): DBToolsContentValues on Android's ContentValues.
package org.dbtools.android.domain.database.contentvalues;

import android.content.ContentValues;

public class AndroidDBToolsContentValues implements DBToolsContentValues {
    /**
     * Only String, Integer and Long here; the library's version takes more column types.
     */
    private final ContentValues values = new ContentValues();

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void put(String key, Integer value) {
        values.put(key, value);
    }

    @Override
    public void put(String key, Long value) {
        values.put(key, value);
    }

    @Override
    public String getAsString(String key) {
        return values.getAsString(key);
    }

    @Override
    public Integer getAsInteger(String key) {
        return values.getAsInteger(key);
    }

    @Override
    public Long getAsLong(String key) {
        return values.getAsLong(key);
    }
}
