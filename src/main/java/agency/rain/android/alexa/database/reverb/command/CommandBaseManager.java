/*
 * Binds the generic writable manager to the command table. Each override hands the base class a
 * fixed database name, table name, column list, key or SQL string from CommandConst, and newRecord
 * supplies empty Command instances for it to fill. Subclasses add their own queries on top of this
 * mapping.
 */
package agency.rain.android.alexa.database.reverb.command;

import agency.rain.android.alexa.database.DatabaseManager;

import javax.annotation.Nonnull;

import org.dbtools.android.domain.AndroidBaseManagerWritable;

public abstract class CommandBaseManager extends AndroidBaseManagerWritable<Command> {

    public CommandBaseManager(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    @Override
    @Nonnull
    public String getDatabaseName() {
        return CommandConst.DATABASE;
    }

    @Override
    @Nonnull
    public Command newRecord() {
        // A fresh Command starts with id 0, which the record reports as new until a key is set.
        return new Command();
    }

    @Override
    @Nonnull
    public String getTableName() {
        return CommandConst.TABLE;
    }

    @Override
    @Nonnull
    public String[] getAllColumns() {
        return CommandConst.ALL_COLUMNS;
    }

    @Override
    @Nonnull
    public String getPrimaryKey() {
        return CommandConst.PRIMARY_KEY_COLUMN;
    }

    @Override
    @Nonnull
    public String getDropSql() {
        return CommandConst.DROP_TABLE;
    }

    @Override
    @Nonnull
    public String getCreateSql() {
        return CommandConst.CREATE_TABLE;
    }

    @Override
    @Nonnull
    public String getInsertSql() {
        return CommandConst.INSERT_STATEMENT;
    }

    @Override
    @Nonnull
    public String getUpdateSql() {
        return CommandConst.UPDATE_STATEMENT;
    }
}
