/*
 * Namespaces that a header can name, each bound to its JSON string.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Namespace {
    @JsonProperty("SpeechRecognizer")
    SPEECH_RECOGNIZER,
    @JsonProperty("SpeechSynthesizer")
    SPEECH_SYNTHESIZER,
    @JsonProperty("Alerts")
    ALERTS,
    @JsonProperty("AudioPlayer")
    AUDIO_PLAYER,
    @JsonProperty("Speaker")
    SPEAKER,
    @JsonProperty("Settings")
    SETTINGS,
    @JsonProperty("System")
    SYSTEM,
    @JsonProperty("TemplateRuntime")
    TEMPLATE_RUNTIME,
    @JsonProperty("PlaybackController")
    PLAYBACK_CONTROLLER,
    /**
     * Message.getNamespace returns this only when the message has no header; when a header exists,
     * it passes on whatever the header holds.
     */
    @JsonProperty("Unknown")
    UNKNOWN
}
