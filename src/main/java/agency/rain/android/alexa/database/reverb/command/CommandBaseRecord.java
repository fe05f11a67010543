/*
 * Holds one command row in memory and converts it to and from storage. Writes go through
 * getContentValues or through bindInsertStatement and bindUpdateStatement, whose bind indexes
 * follow the placeholder order in CommandConst's INSERT and UPDATE strings. Reads come back
 * through setContent from a Cursor or from content values. The type is always stored as its enum
 * ordinal and decoded with USER as the default.
 */
package agency.rain.android.alexa.database.reverb.command;

import agency.rain.android.alexa.enums.CommandType;

import android.database.Cursor;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.dbtools.android.domain.AndroidBaseRecord;
import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.database.statement.StatementWrapper;
import org.dbtools.android.domain.util.EnumUtil;

public abstract class CommandBaseRecord extends AndroidBaseRecord {

    /**
     * Zero means not yet saved; isNewRecord treats any id of 0 or less as new.
     */
    private long    id          = 0;
    private String  icon        = null;
    /**
     * Defaults to an empty string because the text column is NOT NULL and is always bound with
     * bindString.
     */
    private String  text        = "";
    private long    timestamp   = 0;
    /**
     * USER is both the initial value and the default used when decoding a stored ordinal.
     */
    private CommandType type      = CommandType.USER;

    @Override
    public String getIdColumnName() {
        return CommandConst.PRIMARY_KEY_COLUMN;
    }

    @Override
    public long getPrimaryKeyId() {
        return this.id;
    }

    @Override
    public void setPrimaryKeyId(long id) {
        this.id = id;
    }

    @Override
    public String[] getAllColumns() {
        // Returns a clone so callers cannot alter the shared constant array.
        return CommandConst.ALL_COLUMNS.clone();
    }

    public String[] getAllColumnsFull() {
        return CommandConst.ALL_COLUMNS_FULL.clone();
    }

    @Override
    public void getContentValues(DBToolsContentValues values) {
        // The id is left out, so the AUTOINCREMENT key is never written from here.
        values.put(CommandConst.C_ICON, icon);
        values.put(CommandConst.C_TEXT, text);
        values.put(CommandConst.C_TIMESTAMP, timestamp);
        // Stored by ordinal, so reordering CommandType constants would change what existing rows
        // mean.
        values.put(CommandConst.C_TYPE, type.ordinal());
    }

    @Override
    public Object[] getValues() {
        // Order matches ALL_COLUMNS: id, icon, text, timestamp, type.
        return new Object[] {
            id,
            icon,
            text,
            timestamp,
            type.ordinal()
        };
    }

    public Command copy() {
        Command copy = new Command();

        // The copy keeps this id, so it is not a new record unless the id is 0 or less.
        copy.setId(id);
        copy.setIcon(icon);
        copy.setText(text);
        copy.setTimestamp(timestamp);
        copy.setType(type);

        return copy;
    }

    @Override
    public void bindInsertStatement(StatementWrapper statement) {
        // Indexes 1 to 4 match the icon, text, timestamp, type placeholders; icon is the only
        // nullable column, so it is bound as NULL when absent.
        if (icon != null) {
            statement.bindString(1, icon);
        } else {
            statement.bindNull(1);
        }
        statement.bindString(2, text);
        statement.bindLong(3, timestamp);
        statement.bindLong(4, type.ordinal());
    }

    @Override
    public void bindUpdateStatement(StatementWrapper statement) {
        if (icon != null) {
            statement.bindString(1, icon);
        } else {
            statement.bindNull(1);
        }
        statement.bindString(2, text);
        statement.bindLong(3, timestamp);
        statement.bindLong(4, type.ordinal());
        // Index 5 fills the WHERE key placeholder, so the row updated is the one with this id.
        statement.bindLong(5, id);
    }

    @Override
    public void setContent(DBToolsContentValues values) {
        // The id is not read here, so it keeps whatever value it already had.
        icon = values.getAsString(CommandConst.C_ICON);
        text = values.getAsString(CommandConst.C_TEXT);
        timestamp = values.getAsLong(CommandConst.C_TIMESTAMP);
        // USER is passed as the default for the ordinal lookup.
        type = EnumUtil.ordinalToEnum(CommandType.class, values.getAsInteger(CommandConst.C_TYPE), CommandType.USER);
    }

    @Override
    public void setContent(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor's projection lacks the column, so queries
        // must select every column read here.
        id = cursor.getLong(cursor.getColumnIndexOrThrow(CommandConst.C_ID));
        // SQL NULL in the icon column becomes a Java null.
        icon = cursor.isNull(cursor.getColumnIndexOrThrow(CommandConst.C_ICON)) ? null : cursor.getString(cursor.getColumnIndexOrThrow(CommandConst.C_ICON));
        text = cursor.getString(cursor.getColumnIndexOrThrow(CommandConst.C_TEXT));
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(CommandConst.C_TIMESTAMP));
        type = EnumUtil.ordinalToEnum(CommandType.class, cursor.getInt(cursor.getColumnIndexOrThrow(CommandConst.C_TYPE)), CommandType.USER);
    }

    @Override
    public boolean isNewRecord() {
        return getPrimaryKeyId() <= 0;
    }
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }
    
    @Nonnull
    public String getText() {
        return text;
    }

    public void setText(@Nonnull String text) {
        this.text = text;
    }
    
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Nonnull
    public CommandType getType() {
        return type;
    }

    public void setType(@Nonnull CommandType type) {
        this.type = type;
    }
}
