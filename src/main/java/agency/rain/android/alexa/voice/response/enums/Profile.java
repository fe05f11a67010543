/*
 * Values for a payload's profile field, bound to identical upper-case JSON strings.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Profile {
    @JsonProperty("CLOSE_TALK")
    CLOSE_TALK,
    @JsonProperty("NEAR_FIELD")
    NEAR_FIELD,
    @JsonProperty("FAR_FIELD")
    FAR_FIELD
}
