// Stand-in for DBTools Android (not served): a table row that maps itself to and from columns.
package org.dbtools.android.domain;

import android.database.Cursor;

import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.database.statement.StatementWrapper;

/**
 * Abstract row contract: id, columns, values, statement binding, loading from cursor or values.
 */
public abstract class AndroidBaseRecord {

    public abstract String getIdColumnName();

    public abstract long getPrimaryKeyId();

    public abstract void setPrimaryKeyId(long id);

    public abstract String[] getAllColumns();

    public abstract void getContentValues(DBToolsContentValues values);

    public abstract Object[] getValues();

    public abstract void bindInsertStatement(StatementWrapper statement);

    public abstract void bindUpdateStatement(StatementWrapper statement);

    public abstract void setContent(DBToolsContentValues values);

    public abstract void setContent(Cursor cursor);

    public abstract boolean isNewRecord();
}
