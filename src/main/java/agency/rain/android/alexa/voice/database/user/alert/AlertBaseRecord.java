/*
 * Holds one alert's id, token, type and scheduled time and maps them to and from storage. The
 * mappings cover content values, positional statement bindings, cursor rows and a value array.
 * Type is always stored as its ordinal and read back through EnumUtil with ALARM as the default.
 * An id of 0 or less marks a record that has not been stored.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.response.enums.Type;

import android.database.Cursor;

import javax.annotation.Nonnull;

import org.dbtools.android.domain.AndroidBaseRecord;
import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;
import org.dbtools.android.domain.database.statement.StatementWrapper;
import org.dbtools.android.domain.util.EnumUtil;

@SuppressWarnings("UnusedDeclaration")
public abstract class AlertBaseRecord extends AndroidBaseRecord {

    /**
     * 0 means unsaved; cursor loading and setPrimaryKeyId are where the id is set.
     */
    private long id = 0L;
    private String token = "";
    private Type type = Type.ALARM;
    private long scheduledTime = 0L;

    @Override
    public String getIdColumnName() {
        return AlertConst.C_ID;
    }

    @Override
    public long getPrimaryKeyId() {
        return id;
    }

    @Override
    public void setPrimaryKeyId(long id) {
        this.id = id;
    }

    @Override
    public String[] getAllColumns() {
        // Returns a clone so callers cannot alter the shared constant array.
        return AlertConst.ALL_COLUMNS.clone();
    }

    public String[] getAllColumnsFull() {
        return AlertConst.ALL_COLUMNS_FULL.clone();
    }

    /**
     * The id is left out so the database assigns it; type goes in as its ordinal.
     */
    @Override
    public void getContentValues(DBToolsContentValues recordValues) {
        recordValues.put(AlertConst.C_TOKEN, token);
        recordValues.put(AlertConst.C_TYPE, type.ordinal());
        recordValues.put(AlertConst.C_SCHEDULED_TIME, scheduledTime);
    }

    @Override
    public Object[] getValues() {
        // Order matches ALL_COLUMNS: id, token, type ordinal, scheduled time.
        Object[] recordValues = new Object[4];

        recordValues[0] = id;
        recordValues[1] = token;
        recordValues[2] = type.ordinal();
        recordValues[3] = scheduledTime;

        return recordValues;
    }

    /**
     * The copy keeps the same id, so it reports the same new-or-stored state as the original.
     */
    public Alert copy() {
        Alert copy = new Alert();

        copy.setId(id);
        copy.setToken(token);
        copy.setType(type);
        copy.setScheduledTime(scheduledTime);

        return copy;
    }

    @Override
    public void bindInsertStatement(StatementWrapper stmt) {
        // Indexes 1 to 3 follow the placeholder order of INSERT_STATEMENT: token, type,
        // scheduledTime.
        stmt.bindString(1, token);
        stmt.bindLong(2, type.ordinal());
        stmt.bindLong(3, scheduledTime);
    }

    @Override
    public void bindUpdateStatement(StatementWrapper stmt) {
        stmt.bindString(1, token);
        stmt.bindLong(2, type.ordinal());
        stmt.bindLong(3, scheduledTime);
        // The fourth placeholder is the WHERE _id value, so the update targets this record's row.
        stmt.bindLong(4, id);
    }

    /**
     * Only token, type and time are read; the id keeps whatever value it already had.
     */
    @Override
    public void setContent(DBToolsContentValues recordValues) {
        token = recordValues.getAsString(AlertConst.C_TOKEN);
        type = EnumUtil.ordinalToEnum(Type.class, recordValues.getAsInteger(AlertConst.C_TYPE), Type.ALARM);
        scheduledTime = recordValues.getAsLong(AlertConst.C_SCHEDULED_TIME);
    }

    @Override
    public void setContent(Cursor cursor) {
        id = AlertConst.getId(cursor);
        token = AlertConst.getToken(cursor);
        type = AlertConst.getType(cursor);
        scheduledTime = AlertConst.getScheduledTime(cursor);
    }

    @Override
    public boolean isNewRecord() {
        // Any id of zero or below counts as new, not just the default 0.
        return getPrimaryKeyId() <= 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nonnull
    public String getToken() {
        return token;
    }

    public void setToken(@Nonnull String token) {
        this.token = token;
    }

    @Nonnull
    public Type getType() {
        return type;
    }

    public void setType(@Nonnull Type type) {
        this.type = type;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }
}
