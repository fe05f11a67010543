/*
 * Alert kinds, alarm or timer, that Message.getType reads from a payload.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Type {
    @JsonProperty("ALARM")
    ALARM,
    @JsonProperty("TIMER")
    TIMER;
}
