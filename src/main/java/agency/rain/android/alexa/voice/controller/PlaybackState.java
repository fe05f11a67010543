/*
 * Lists five states, IDLE through AUDIO, with no behaviour attached.
 */
package agency.rain.android.alexa.voice.controller;

public enum PlaybackState {
    IDLE,
    LISTENING,
    THINKING,
    SPEAKING,
    AUDIO
}
