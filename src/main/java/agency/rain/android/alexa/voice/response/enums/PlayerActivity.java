/*
 * Playback states that a payload's playerActivity field can hold, each read and written as the
 * same upper-case JSON string.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum PlayerActivity {
    @JsonProperty("IDLE")
    IDLE,
    @JsonProperty("PLAYING")
    PLAYING,
    @JsonProperty("BUFFER_UNDERRUN")
    BUFFER_UNDERRUN,
    @JsonProperty("FINISHED")
    FINISHED,
    @JsonProperty("STOPPED")
    STOPPED,
    @JsonProperty("RESUMED")
    RESUMED,
    @JsonProperty("PAUSED")
    PAUSED
}
