package agency.rain.android.alexa.voice.response;

import agency.rain.android.alexa.voice.response.enums.ClearBehavior;
import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;
import agency.rain.android.alexa.voice.response.enums.PlayBehavior;
import agency.rain.android.alexa.voice.response.enums.Type;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Base response from Alexa Voice Service.
 *
 * All required methods for extraction specific data from json body are existing in this abstract
 * class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Message {
    /**
     * Header is included with all Alexa Voice Service responses.
     */
    private Header header;
    /**
     * Some of the responses provide payloads. See message description.
     */
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    protected void setHeader(Header header) {
        this.header = header;
    }

    public Payload getPayload() {
        return payload;
    }

    protected void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Reads the namespace from header.
     * @return correct enum value or unknown when not present
     */
    @NonNull
    public Namespace getNamespace() {
        // Only a missing header maps to UNKNOWN here. When a header exists, its own namespace
        // value is returned as it is.
        return header == null ? Namespace.UNKNOWN : header.getNamespace();
    }

    /**
     * Reads the name from header.
     * @return correct enum value or unknown when not present
     */
    @NonNull
    public Name getName() {
        // Both a missing header and a header without a name give UNKNOWN, so callers can switch on
        // the result without a null check.
        return (header == null || header.getName() == null) ? Name.UNKNOWN : header.getName();
    }

    /**
     * Reads token from payload.
     * @return value when found in payload, empty string otherwise.
     */
    @NonNull
    public String getToken() {
        // For Play, the token sits on the audio item's stream. Every other directive carries it at
        // the top level of the payload. Both Payload.getToken and Stream.getToken give an empty
        // string for a missing token.
        if (payload == null) {
            return "";
        } else if (header.getName() == Name.PLAY
                && payload.getAudioItem() != null && payload.getAudioItem().getStream() != null) {
            return payload.getAudioItem().getStream().getToken();
        } else {
            return payload.getToken();
        }
    }

    /**
     * Reads expected previous token for next track from payload.
     * @return value when found in payload, empty string otherwise.
     */
    @NonNull
    public String getExpectedPreviousToken() {
        return payload != null && payload.getAudioItem() != null
                && payload.getAudioItem().getStream() != null
                ? payload.getAudioItem().getStream().getExpectedPreviousToken() : "";
    }

    /**
     * Reads audio url for song item from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public String getAudioUrl() {
        return payload != null && payload.getAudioItem() != null
                && payload.getAudioItem().getStream() != null
                ? payload.getAudioItem().getStream().getUrl() : null;
    }

    /**
     * Reads speech url from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public String getSpeechUrl() {
        return payload == null ? null : payload.getUrl();
    }

    /**
     * @return value when found in payload, 0 otherwise.
     */
    public long getProgressReportDelayInMilliseconds() {
        // ProgressReport already turns a missing delay into 0L. So 0 comes back both when any
        // level is absent and when the field itself is absent.
        return payload != null && payload.getAudioItem() != null
                && payload.getAudioItem().getProgressReport() != null
                ? payload.getAudioItem().getProgressReport()
                .getProgressReportDelayInMilliseconds() : 0;
    }

    /**
     * @return value when found in payload, 0 otherwise.
     */
    public long getProgressReportIntervalInMilliseconds() {
        return payload != null && payload.getAudioItem() != null
                && payload.getAudioItem().getProgressReport() != null
                ? payload.getAudioItem().getProgressReport()
                .getProgressReportIntervalInMilliseconds() : 0;
    }

    /**
     * @return value when found in payload, 0 otherwise.
     */
    public long getAudioOffsetInMilliseconds() {
        // The offset is a boxed Long and is checked for null before unboxing, since unboxing null
        // throws a NullPointerException.
        return payload != null && payload.getAudioItem() != null
                && payload.getAudioItem().getStream() != null
                && payload.getAudioItem().getStream().getOffsetInMilliseconds() != null
                ? payload.getAudioItem().getStream().getOffsetInMilliseconds() : 0;
    }

    /**
     * Reads playing behavior from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public PlayBehavior getPlayBehavior() {
        return payload == null ? null : payload.getPlayBehavior();
    }

    /**
     * Reads clear behavior from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public ClearBehavior getClearBehavior() {
        return payload == null ? null : payload.getClearBehavior();
    }

    /**
     * @return value when found in payload, 0 otherwise.
     */
    public long getVolume() {
        // Volume is checked for null first so the Long unboxes only when present. An absent volume
        // reads as 0.
        return payload != null && payload.getVolume() != null ? payload.getVolume() : 0;
    }

    /**
     * @return value when found in payload, false otherwise.
     */
    public boolean isMute() {
        // This reads the mute field, not muted; Payload keeps both. Short-circuiting keeps a null
        // Boolean from being unboxed.
        return payload != null && payload.isMute() != null && payload.isMute();
    }

    /**
     * Reads scheduled time from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public Date getScheduledTime() {
        // Payload hands back a new Date, so changing the returned value leaves the stored time
        // untouched.
        return payload == null ? null : payload.getScheduledTime();
    }

    /**
     * Reads alert type from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public Type getType() {
        return payload == null ? null : payload.getType();
    }

    /**
     * Reads error model from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public Error getError() {
        return payload == null ? null : payload.getError();
    }

    /**
     * Reads error code from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public ErrorCode getCode() {
        return payload == null ? null : payload.getCode();
    }

    /**
     * Reads description from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public String getDescription() {
        return payload == null ? null : payload.getDescription();
    }

    /**
     * Reads endpoint from payload.
     * @return value when found in payload, null otherwise.
     */
    @Nullable
    public String getEndpoint() {
        return payload == null ? null : payload.getEndpoint();
    }

    /**
     * Reads setting model from payload with specific key.
     * @param key to search for
     * @return Setting model when found in payload, null otherwise
     */
    @Nullable
    public Setting getSetting(String key) {
        // The first setting whose key equals the argument wins, and later duplicates are never
        // reached. An empty list, like a missing one, gives null.
        if (payload != null && payload.getSettings() != null) {
            for (Setting setting : payload.getSettings()) {
                if (setting.getKey().equals(key)) {
                    return setting;
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
