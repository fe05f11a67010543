/*
 * Maps each listening-state sound cue, touch or voice start and stop, to the relative path of a
 * WAV file under audio/.
 */
package agency.rain.android.alexa.enums;

/***********************************************************************************************************************
 *
 * ALEXA AUDIO TONES
 *
 **********************************************************************************************************************/

public enum Tone {

    TOUCH_LISTENING_ON("audio/avs_small_system_remote_mic_on.wav"),
    TOUCH_LISTENING_OFF("audio/avs_small_system_remote_mic_off.wav"),
    VOICE_LISTENING_ON("audio/avs_small_system_state_active_start.wav"),
    VOICE_LISTENING_OFF("audio/avs_small_system_state_user_speech_confirmed.wav");

    /**
     * Each tone has its own distinct file path.
     */
    private String audioFile;

    Tone(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getAudioFile() {
        return audioFile;
    }
}
