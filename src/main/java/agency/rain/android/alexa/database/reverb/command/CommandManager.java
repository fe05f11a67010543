/*
 * Adds command-specific queries to the table mapping: listing commands of one type, newest first,
 * and clearing every non-user command. Types are matched by their ordinal, the same form in which
 * the record stores them.
 */
package agency.rain.android.alexa.database.reverb.command;

import agency.rain.android.alexa.database.DatabaseManager;
import agency.rain.android.alexa.enums.CommandType;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.dbtools.query.sql.SQLQueryBuilder;

@Singleton
public class CommandManager extends CommandBaseManager {

    // Newest commands of a type first
    private static final String QUERY_TYPE = new SQLQueryBuilder()
            .table(CommandConst.TABLE)
            .filter(CommandConst.C_TYPE, "?")
            .orderBy(CommandConst.C_TIMESTAMP, false)
            .buildQuery();

    @Inject
    public CommandManager(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    public List<Command> findCommandsByType(CommandType type) {
        // The ordinal fills the type placeholder, e.g. PROMOTED gives "1".
        return findAllByRawQuery(QUERY_TYPE, SQLQueryBuilder.toSelectionArgs(type.ordinal()));
    }

    public void deletePromotions() {
        // Deletes every row whose type is not USER, so SUGGESTION and PROMOTED rows go and user
        // rows stay.
        delete(CommandConst.C_TYPE + " != ?", SQLQueryBuilder.toSelectionArgs(CommandType.USER.ordinal()));
    }
}
