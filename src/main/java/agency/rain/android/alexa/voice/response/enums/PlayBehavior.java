package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Read through Message.getPlayBehavior, which gives null when the payload or its behavior is
 * absent, so callers must handle null as well as these three.
 */
public enum PlayBehavior {
    /**
     * Play the stream immediately, replacing the currently playing stream, if any.
     */
    @JsonProperty("REPLACE_ALL")
    REPLACE_ALL,

    /**
     * Add the stream to the end of the current queue.
     */
    @JsonProperty("ENQUEUE")
    ENQUEUE,

    /**
     * If any streams were queued up they should be discarded and the new stream should be played
     * immediately, replacing any current stream already playing
     */
    @JsonProperty("REPLACE_ENQUEUED")
    REPLACE_ENQUEUED
}
