package agency.rain.android.alexa.voice.database;

import org.dbtools.query.sql.SQLQueryBuilder;

/**
 * Formats query values as SQL literals. Only strings are changed here.
 */
public class TokenQueryBuilder extends SQLQueryBuilder {
    @Override
    public Object formatValue(Object value) {
        // For example, O'Brien becomes 'O''Brien'. Other types use the default formatting.
        if (value instanceof String) {
            // escape quotes so the value stays a single SQL literal
            return "'" + ((String) value).replace("'", "''") + "'";
        } else {
            return super.formatValue(value);
        }
    }
}
