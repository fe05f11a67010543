/*
 * Models an outgoing event message and turns it into the JSON body sent to the service. The
 * Builder collects header values and payload fields, and build() puts a new Header and Payload
 * onto a new Event, with optional context events. EventSerializer writes the optional context
 * array first, each entry as just its header and payload, then the main event inside an "event"
 * object. notifyListeners is a local flag that never reaches the JSON.
 */
package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;
import agency.rain.android.alexa.voice.response.enums.Profile;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@JsonSerialize(using = Event.EventSerializer.class)
public class Event extends Message {
    private static final String TAG = "Event";
    /**
     * JSON field name for the context array.
     */
    private static final String CONTEXT = "context";

    public static final String LOCALE_SETTING = "locale";

    /**
     * List of context events
     */
    private List<Event> context;

    @JsonIgnore
    private boolean notifyListeners;

    @Nullable
    public List<Event> getContext() {
        return context;
    }

    public void setContext(List<Event> context) {
        this.context = context;
    }

    public void setNotifyListeners(boolean notifyListeners) {
        this.notifyListeners = notifyListeners;
    }

    public boolean getNotifyListeners() {
        return notifyListeners;
    }

    static class EventSerializer extends JsonSerializer<Event> {

        @Override
        public void serialize(Event value, JsonGenerator jgen, SerializerProvider provider) throws IOException {

            // Output shape with one context entry:
            // {"context":[{"header":{...},"payload":{...}}],"event":{"header":{...},"payload":{...}}}.
            // A null context leaves out the array, while an empty list writes "context":[].
            jgen.writeStartObject();
            if (value.getContext() != null) {
                jgen.writeArrayFieldStart(CONTEXT);
                // Only each context event's header and payload are written; its own context and
                // flag are dropped.
                for (Event next : value.getContext()) {
                    jgen.writeStartObject();
                    jgen.writeObjectField(Header.class.getSimpleName().toLowerCase(Locale.US), next.getHeader());
                    jgen.writeObjectField(Payload.class.getSimpleName().toLowerCase(Locale.US), next.getPayload());
                    jgen.writeEndObject();
                }
                jgen.writeEndArray();
            }

            jgen.writeObjectFieldStart(Event.class.getSimpleName().toLowerCase(Locale.US));
            jgen.writeObjectField(Header.class.getSimpleName().toLowerCase(Locale.US), value.getHeader());
            jgen.writeObjectField(Payload.class.getSimpleName().toLowerCase(Locale.US), value.getPayload());
            jgen.writeEndObject();
            // Closes the outer object opened at the start, after the inner event object closed on
            // the line above.
            jgen.writeEndObject();
        }

        @Override
        public void serializeWithType(Event value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            // Wraps the plain output in the type serializer's scalar-style prefix and suffix, so
            // typed serialization keeps the same object body.
            typeSer.writeTypePrefixForScalar(value, jgen);
            serialize(value, jgen, provider);
            typeSer.writeTypeSuffixForScalar(value, jgen);
        }
    }

    /**
     * Mutable collector of header and payload values; any field left unset stays null in the built
     * Header and Payload.
     */
    public static class Builder {

        private String token;
        private List<Event> context;
        private Long offsetInMilliseconds;
        private PlayerActivity playerActivity;
        private Namespace namespace;
        private Name name;
        private String messageId;
        private String dialogRequestId;
        private Long volume;
        private Profile profile;
        private String format;
        private List<Alert> activeAlerts;
        private List<Alert> allAlerts;
        private CurrentPlaybackState currentPlaybackState;
        private Error error;
        private String unparsedDirective;
        private List<Setting> settings;
        private Boolean muted;
        private Long stutterDurationInMilliseconds;
        private Long inactiveTimeInSeconds;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Takes a primitive, so once set the offset cannot be null; left unset it stays null.
         */
        public Builder setOffsetInMilliseconds(long offsetInMilliseconds) {
            this.offsetInMilliseconds = offsetInMilliseconds;
            return this;
        }

        public Builder setPlayerActivity(PlayerActivity playerActivity) {
            this.playerActivity = playerActivity;
            return this;
        }


        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setDialogRequestId(String dialogRequestId) {
            this.dialogRequestId = dialogRequestId;
            return this;
        }

        public Builder setNamespace(Namespace namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setName(Name name) {
            this.name = name;
            return this;
        }

        public Builder setVolume(Long volume) {
            this.volume = volume;
            return this;
        }

        public Builder setMuted(Boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setProfile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setActiveAlerts(List<Alert> activeAlerts) {
            this.activeAlerts = activeAlerts;
            return this;
        }

        public Builder setAllAlerts(List<Alert> allAlerts) {
            this.allAlerts = allAlerts;
            return this;
        }

        public Builder setCurrentPlaybackState(CurrentPlaybackState currentPlaybackState) {
            this.currentPlaybackState = currentPlaybackState;
            return this;
        }

        public Builder setSettings(List<Setting> settings) {
            this.settings = settings;
            return this;
        }

        public Builder setError(Error error) {
            this.error = error;
            return this;
        }

        public Builder setUnparsedDirective(String unparsedDirective) {
            this.unparsedDirective = unparsedDirective;
            return this;
        }

        public Builder setContext(List<Event> context) {
            this.context = context;
            return this;
        }

        /**
         * Creates the list on first use; after setContext it appends to the list the caller passed
         * in.
         */
        public Builder addContext(Event context) {
            if (this.context == null) {
                this.context = new ArrayList<Event>();
            }

            this.context.add(context);
            return this;
        }

        /**
         * Each call builds new Event, Header and Payload objects, but lists such as context and
         * alerts are shared by reference with the builder and every Event it built.
         */
        public Event build() {
            Event message = new Event();
            message.setContext(context);

            // Header gets only namespace, name and the two ids; every other builder value goes to
            // the Payload below.
            Header header = new Header(namespace, name, messageId, dialogRequestId);
            message.setHeader(header);

            Payload payload = new Payload();
            payload.setToken(token);
            payload.setOffsetInMilliseconds(offsetInMilliseconds);
            payload.setPlayerActivity(playerActivity);
            payload.setVolume(volume);
            payload.setMuted(muted);
            payload.setProfile(profile);
            payload.setFormat(format);
            payload.setActiveAlerts(activeAlerts);
            payload.setAllAlerts(allAlerts);
            payload.setCurrentPlaybackState(currentPlaybackState);
            payload.setError(error);
            payload.setUnparsedDirective(unparsedDirective);
            payload.setSettings(settings);

            message.setPayload(payload);

            return message;
        }
    }
}
