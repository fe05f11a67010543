/*
 * Singleton manager that adds token-keyed operations on top of the base manager's table metadata.
 * It covers saving and returning the new id, deleting, and looking up type or scheduled time. It
 * also prunes old alerts, fetches a batch by token list and finds future alarms. Since token is
 * unique in the table, each token lookup matches at most one row.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.database.TokenQueryBuilder;
import agency.rain.android.alexa.voice.response.enums.Type;

import android.app.AlarmManager;

import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.dbtools.query.shared.CompareType;
import org.dbtools.query.shared.filter.InFilter;
import org.dbtools.query.sql.SQLQueryBuilder;

@Singleton
public class AlertManager extends AlertBaseManager {

    /**
     * Built once with two placeholders, scheduledTime first and type second, which
     * findNonCompletedAlarms must supply in that order.
     */
    private static final String QUERY = new SQLQueryBuilder()
        .table(AlertConst.TABLE)
        .filter(AlertConst.C_SCHEDULED_TIME, CompareType.GREATERTHAN, "?")
        .filter(AlertConst.C_TYPE, "?")
        .buildQuery();

    @Inject
    public AlertManager(DatabaseManager dm) {
        super(dm);
    }

    /**
     * After a successful save the id is read back by token; because of the unique token, this is
     * the newest row. Returns -1 when save reports failure.
     */
    public long saveNewAlert(@Nonnull String token, @Nonnull Type type, @Nonnull Date scheduleTime) {
        Alert newAlert = new Alert(token, type, scheduleTime);

        if (save(newAlert)) {
            // insert completed successfully, return id
            return findValueBySelection(Long.class, AlertConst.C_ID, "token = ? ", SQLQueryBuilder.toSelectionArgs(token), null);
        }

        return -1;
    }

    public void deleteAlert(@Nonnull String token) {
        delete("token = ? ", SQLQueryBuilder.toSelectionArgs(token));
    }

    public Type getType(@Nonnull String token) {
        // -1 is the default when no row has the token, giving null; otherwise the ordinal indexes
        // Type.values().
        int type = findValueBySelection(Integer.class, AlertConst.C_TYPE, "token = ? ", SQLQueryBuilder.toSelectionArgs(token), -1);
        return (type == -1) ? null : Type.values()[type];
    }

    public long getScheduleTime(@Nonnull String token) {
        // Returns 0 when no row has the token.
        return findValueBySelection(Long.class, AlertConst.C_SCHEDULED_TIME, "token = ? ", SQLQueryBuilder.toSelectionArgs(token), 0L);
    }

    //
    // Delete expired alerts, anything older than 24 hrs
    //
    public void deleteExpiredList() {
        // With now at 100,000,000 ms and INTERVAL_DAY at 86,400,000, the cutoff is 13,600,000, so
        // only rows scheduled strictly before that are removed.
        long expiredMillis = System.currentTimeMillis() - AlarmManager.INTERVAL_DAY;
        delete(AlertConst.C_SCHEDULED_TIME + " < ?", SQLQueryBuilder.toSelectionArgs(expiredMillis));
    }

    /**
     * Builds an IN filter on token over the whole list and returns matching rows.
     */
    public List<Alert> findAllFromTokens(@Nonnull List<String> tokenList) {
        SQLQueryBuilder tokenQuery = new TokenQueryBuilder()
            .table(AlertConst.TABLE)
            .filter(InFilter.create(AlertConst.C_TOKEN, tokenList));

        return findAllByRawQuery(tokenQuery.buildQuery());
    }

    /**
     * Passes the current time and the ALARM ordinal, so only alarms scheduled after now are
     * returned.
     */
    public List<Alert> findNonCompletedAlarms() {
        return findAllByRawQuery(
            QUERY,
            SQLQueryBuilder.toSelectionArgs(System.currentTimeMillis(), Type.ALARM.ordinal()));
    }
}
