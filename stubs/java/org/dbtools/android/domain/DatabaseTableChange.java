// Stand-in for DBTools Android (not served): one write to a table; a bulk change (rowId 0) may touch many rows.
package org.dbtools.android.domain;

public class DatabaseTableChange {
    private final long rowId;
    private final boolean bulkOperation;

    public DatabaseTableChange(long rowId, boolean bulkOperation) {
        this.rowId = rowId;
        this.bulkOperation = bulkOperation;
    }

    public long getRowId() {
        return rowId;
    }

    public boolean isBulkOperation() {
        return bulkOperation;
    }
}
