/*
 * Defines the command table's schema in one place: names of the table, its database and its
 * columns, bare and table-qualified. It also holds the SQL strings the managers and records use,
 * plus static helpers that read single columns from a Cursor without building a record. The
 * placeholder order in the INSERT and UPDATE strings is the order the record's bind methods rely
 * on.
 */
package agency.rain.android.alexa.database.reverb.command;

import agency.rain.android.alexa.enums.CommandType;

import android.database.Cursor;

import org.dbtools.android.domain.util.EnumUtil;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CommandConst {

    // TABLE INFORMATION
    public static final String TABLE       = "command";
    // Returned by the manager's getDatabaseName.
    public static final String DATABASE    = "reverb";
    public static final String FULL_TABLE  = "reverb.command";

    // COLUMN NAMES (alphabetical)
    public static final String C_ICON      = "icon";
    // Named _id, the key column name Android's cursor adapters look for.
    public static final String C_ID        = "_id";
    public static final String C_TEXT      = "text";
    public static final String C_TIMESTAMP = "timestamp";
    public static final String C_TYPE      = "type";

    // FULL COLUMN NAMES (alphabetical)
    public static final String FULL_C_ICON      = "command.icon";
    public static final String FULL_C_ID        = "command._id";
    public static final String FULL_C_TEXT      = "command.text";
    public static final String FULL_C_TIMESTAMP = "command.timestamp";
    public static final String FULL_C_TYPE      = "command.type";

    // PRIMARY KEY INFO
    public static final String PRIMARY_KEY_COLUMN = "_id";

    // COLUMNS array
    public static final String[] ALL_COLUMNS_FULL = new String[] {
        FULL_C_ID,
        FULL_C_ICON,
        FULL_C_TEXT,
        FULL_C_TIMESTAMP,
        FULL_C_TYPE
    };

    // Order matches the record's getValues array.
    public static final String[] ALL_COLUMNS = new String[] {
        C_ID,
        C_ICON,
        C_TEXT,
        C_TIMESTAMP,
        C_TYPE
    };

    // SQL
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE + ";";

    // UNIQUE on text plus type with ON CONFLICT REPLACE means inserting a command whose text and
    // type already exist deletes the old row and inserts a new one with a new _id; saving "play
    // music" as USER twice leaves one row.
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + C_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT,"
                    + C_ICON + " TEXT,"
                    + C_TEXT + " TEXT NOT NULL,"
                    + C_TIMESTAMP + " INTEGER NOT NULL,"
                    + C_TYPE + " INTEGER NOT NULL,"
                    + "UNIQUE(" + C_TEXT + ", " + C_TYPE + ") ON CONFLICT REPLACE"
            + ");";

    // The _id column is omitted so AUTOINCREMENT assigns it; the four placeholders are bound as
    // indexes 1 to 4.
    public static final String INSERT_STATEMENT = "INSERT INTO " + TABLE + " ("
            + C_ICON + ","
            + C_TEXT + ","
            + C_TIMESTAMP + ","
            + C_TYPE
            + ") VALUES (?,?,?,?)";

    // The fifth placeholder is the primary key and selects the row to change.
    public static final String UPDATE_STATEMENT = "UPDATE " + TABLE + " SET "
            + C_ICON + "=?, "
            + C_TEXT + "=?, "
            + C_TIMESTAMP + "=?, "
            + C_TYPE + "=? "
            + "WHERE " + PRIMARY_KEY_COLUMN + " = ?";

    // GETTERS

    public static long getId(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(C_ID));
    }

    public static String getIcon(Cursor cursor) {
        // Maps SQL NULL to Java null, just as the record does.
        return cursor.isNull(cursor.getColumnIndexOrThrow(C_ICON)) ? null : cursor.getString(cursor.getColumnIndexOrThrow(C_ICON));
    }

    public static String getText(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(C_TEXT));
    }

    public static long getTimestamp(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(C_TIMESTAMP));
    }

    public static CommandType getType(Cursor cursor) {
        // Decodes the stored ordinal with USER as the default.
        return EnumUtil.ordinalToEnum(CommandType.class, cursor.getInt(cursor.getColumnIndexOrThrow(C_TYPE)), CommandType.USER);
    }
}
