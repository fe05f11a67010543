/*
 * Holds the names and SQL for the alert table in the "user" database. Column names come both plain
 * and qualified with the table name, alongside create, drop, insert and update statements. Static
 * readers pull each column from a cursor by name.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.response.enums.Type;

import android.database.Cursor;

import org.dbtools.android.domain.util.EnumUtil;

public class AlertConst {

    public static final String DATABASE = "user";
    public static final String TABLE = "alert";
    public static final String FULL_TABLE = "user.alert";
    public static final String PRIMARY_KEY_COLUMN = "_id";

    public static final String C_ID = "_id";
    public static final String C_TOKEN = "token";
    public static final String C_TYPE = "type";
    public static final String C_SCHEDULED_TIME = "scheduledTime";

    public static final String FULL_C_ID = "alert._id";
    public static final String FULL_C_TOKEN = "alert.token";
    public static final String FULL_C_TYPE = "alert.type";
    public static final String FULL_C_SCHEDULED_TIME = "alert.scheduledTime";

    /**
     * Order is id, token, type, scheduledTime, matching AlertBaseRecord.getValues.
     */
    public static final String[] ALL_COLUMNS = new String[] {
        C_ID,
        C_TOKEN,
        C_TYPE,
        C_SCHEDULED_TIME
    };

    public static final String[] ALL_COLUMNS_FULL = new String[] {
        FULL_C_ID,
        FULL_C_TOKEN,
        FULL_C_TYPE,
        FULL_C_SCHEDULED_TIME
    };

    /**
     * Inserting a token that already exists deletes the old row and inserts a new one with a fresh
     * _id; AUTOINCREMENT keeps deleted ids from being reused.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS alert (_id INTEGER PRIMARY KEY  AUTOINCREMENT,token TEXT NOT NULL,type INTEGER NOT NULL,scheduledTime INTEGER NOT NULL,UNIQUE(token) ON CONFLICT REPLACE);";
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS alert;";
    /**
     * _id is omitted so SQLite assigns it.
     */
    public static final String INSERT_STATEMENT = "INSERT INTO alert (token,type,scheduledTime) VALUES (?,?,?)";
    public static final String UPDATE_STATEMENT = "UPDATE alert SET token=?, type=?, scheduledTime=? WHERE _id = ?";

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
     * cursor's projection, so queries must select these names.
     */
    public static long getId(Cursor c) {
        return c.getLong(c.getColumnIndexOrThrow(C_ID));
    }

    public static String getToken(Cursor c) {
        return c.getString(c.getColumnIndexOrThrow(C_TOKEN));
    }

    public static Type getType(Cursor c) {
        // Column holds the enum ordinal; ALARM is passed as the default when turning it back into
        // a Type.
        return EnumUtil.ordinalToEnum(Type.class, c.getInt(c.getColumnIndexOrThrow(C_TYPE)), Type.ALARM);
    }

    public static long getScheduledTime(Cursor c) {
        return c.getLong(c.getColumnIndexOrThrow(C_SCHEDULED_TIME));
    }
}
