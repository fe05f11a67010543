/*
 * Lifecycle values that AudioRecorder stores and exposes through getState().
 */
package agency.rain.android.alexa.voice.recorder;

public enum AudioRecorderState {
    READY,
    RECORDING,
    ERROR,
    STOPPED
}
