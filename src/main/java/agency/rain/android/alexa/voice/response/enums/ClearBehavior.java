/*
 * Values that a payload's clearBehavior field may take, bound to their exact JSON strings.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ClearBehavior {
    @JsonProperty("CLEAR_ENQUEUED")
    CLEAR_ENQUEUED,
    @JsonProperty("CLEAR_ALL")
    CLEAR_ALL
}
