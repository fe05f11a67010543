/*
 * Alert is the stored alert record plus its JSON form. It adds constructors that load a cursor row
 * or content values, or build an alert from a token, type and Date. The nested serializer writes
 * an object with the token, the type's enum name and scheduledTime as a UTC-formatted string
 * instead of the stored epoch milliseconds. The primary key is never written, and unknown
 * properties are ignored when reading.
 */
package agency.rain.android.alexa.voice.database.user.alert;

import agency.rain.android.alexa.voice.response.Payload;
import agency.rain.android.alexa.voice.response.enums.Type;

import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.dbtools.android.domain.database.contentvalues.DBToolsContentValues;

/**
 * Alert record, serialized to JSON with its scheduled time as a UTC timestamp.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = Alert.AlertSerializer.class)
public class Alert extends AlertBaseRecord {

    public Alert(Cursor c) {
        setContent(c);
    }

    public Alert(DBToolsContentValues cv) {
        setContent(cv);
    }

    public Alert() {
        super();
    }

    /**
     * The Date is turned into epoch milliseconds, so scheduleTime must be non-null; the id stays 0
     * until the row is saved.
     */
    public Alert(String token, Type type, Date scheduleTime) {
        super();
        this.setToken(token);
        this.setType(type);
        this.setScheduledTime(scheduleTime.getTime());
    }

    @Override
    @JsonIgnore
    public void setContent(Cursor c) {
        super.setContent(c);
    }

    @Override
    @JsonIgnore
    public void setContent(DBToolsContentValues cv) {
        super.setContent(cv);
    }

    /**
     * Writes exactly three fields, so the id and any other record state are left out of the JSON.
     */
    static class AlertSerializer extends JsonSerializer<Alert> {

        /**
         * Each serializer instance owns its format, and the constructor sets it to UTC so the
         * output does not depend on the device's time zone.
         */
        final DateFormat dateFormat = new SimpleDateFormat(Payload.DATE_FORMAT, Locale.US);

        public AlertSerializer() {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void serialize(Alert value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            jgen.writeStartObject();
            jgen.writeObjectField("token", value.getToken());
            jgen.writeObjectField("type", value.getType().name());
            // The long is boxed to a Long, and DateFormat.format(Object) treats a Number as epoch
            // milliseconds; a stored 0 prints as the 1970 epoch in UTC.
            jgen.writeObjectField("scheduledTime", dateFormat.format(value.getScheduledTime()));
            jgen.writeEndObject();
        }

        /**
         * When polymorphic typing is on, the same three-field object is wrapped in the type
         * serializer's prefix and suffix markers.
         */
        @Override
        public void serializeWithType(Alert value, JsonGenerator gen, SerializerProvider serializers,
                                      TypeSerializer typeSer) throws IOException {

            typeSer.writeTypePrefixForScalar(value, gen);
            serialize(value, gen, serializers);
            typeSer.writeTypeSuffixForScalar(value, gen);
        }
    }
}
