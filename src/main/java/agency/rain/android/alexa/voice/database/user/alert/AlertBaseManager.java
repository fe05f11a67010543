/*
 * Feeds the dbtools writable manager everything it needs about the alert table. That covers the
 * "user" database name, table, columns, primary key and the create, drop, insert and update SQL,
 * all taken from AlertConst. It also creates blank Alert records for the library to fill from
 * query results. The class is abstract; AlertManager extends it with token-based queries.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.database.DatabaseManager;

import javax.annotation.Nonnull;

import org.dbtools.android.domain.AndroidBaseManagerWritable;

@SuppressWarnings("UnusedDeclaration")
public abstract class AlertBaseManager extends AndroidBaseManagerWritable<Alert> {

    public AlertBaseManager(DatabaseManager manager) {
        super(manager);
    }

    @Override
    @Nonnull
    public String getDatabaseName() {
        return AlertConst.DATABASE;
    }

    @Override
    @Nonnull
    public Alert newRecord() {
        // A blank Alert has id 0, which isNewRecord treats as not yet saved.
        return new Alert();
    }

    @Override
    @Nonnull
    public String getTableName() {
        return AlertConst.TABLE;
    }

    @Override
    @Nonnull
    public String[] getAllColumns() {
        return AlertConst.ALL_COLUMNS;
    }

    @Override
    @Nonnull
    public String getPrimaryKey() {
        return AlertConst.PRIMARY_KEY_COLUMN;
    }

    @Override
    @Nonnull
    public String getDropSql() {
        return AlertConst.DROP_TABLE;
    }

    @Override
    @Nonnull
    public String getCreateSql() {
        // The create statement makes token unique with ON CONFLICT REPLACE, which AlertManager's
        // lookups by token rely on.
        return AlertConst.CREATE_TABLE;
    }

    @Override
    @Nonnull
    public String getInsertSql() {
        return AlertConst.INSERT_STATEMENT;
    }

    @Override
    @Nonnull
    public String getUpdateSql() {
        return AlertConst.UPDATE_STATEMENT;
    }
}
