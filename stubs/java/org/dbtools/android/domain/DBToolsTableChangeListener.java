// Stand-in for DBTools Android (not served): hears of writes to a table.
package org.dbtools.android.domain;

public interface DBToolsTableChangeListener {
    void onTableChange(DatabaseTableChange tableChange);
}
