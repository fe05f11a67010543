/*
 * Message names from the header, each bound to the PascalCase string used in JSON and flagged with
 * whether it requires context. Message.getName reads this value and substitutes UNKNOWN when there
 * is no header or no name. Message.getToken compares the name with PLAY to decide where to read
 * the token from.
 */
package agency.rain.android.alexa.voice.response.enums;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Name {
    /**
     * Passing true sets requiresContext. Only seven constants do this: RECOGNIZE, the four
     * playback command names, SYNCHRONIZE_STATE and EXCEPTION_ENCOUNTERED.
     */
    @JsonProperty("Recognize")
    RECOGNIZE(true),
    @JsonProperty("Speak")
    SPEAK,
    /**
     * For this name, Message.getToken reads the token from the audio item's stream when that
     * stream exists, and from the payload itself otherwise.
     */
    @JsonProperty("Play")
    PLAY,
    @JsonProperty("Stop")
    STOP,
    @JsonProperty("ExpectSpeech")
    EXPECT_SPEECH,
    @JsonProperty("SpeechState")
    SPEECH_STATE,
    @JsonProperty("VolumeChanged")
    VOLUME_CHANGED,
    @JsonProperty("MuteChanged")
    MUTE_CHANGED,
    @JsonProperty("SetVolume")
    SET_VOLUME,
    @JsonProperty("AdjustVolume")
    ADJUST_VOLUME,
    @JsonProperty("SetMute")
    SET_MUTE,
    @JsonProperty("VolumeState")
    VOLUME_STATE,
    @JsonProperty("ExpectSpeechTimedOut")
    EXPECT_SPEECH_TIMED_OUT,
    @JsonProperty("SetAlert")
    SET_ALERT,
    @JsonProperty("DeleteAlert")
    DELETE_ALERT,
    @JsonProperty("SetAlertSucceeded")
    SET_ALERT_SUCCEEDED,
    @JsonProperty("SetAlertFailed")
    SET_ALERT_FAILED,
    @JsonProperty("DeleteAlertSucceeded")
    DELETE_ALERT_SUCCEEDED,
    @JsonProperty("DeleteAlertFailed")
    DELETE_ALERT_FAILED,
    @JsonProperty("AlertStarted")
    ALERT_STARTED,
    @JsonProperty("AlertStopped")
    ALERT_STOPPED,
    @JsonProperty("AlertEnteredForeground")
    ALERT_ENTERED_FOREGROUND,
    @JsonProperty("AlertEnteredBackground")
    ALERT_ENTERED_BACKGROUND,
    @JsonProperty("AlertsState")
    ALERTS_STATE,
    @JsonProperty("SpeechStarted")
    SPEECH_STARTED,
    @JsonProperty("SpeechFinished")
    SPEECH_FINISHED,
    @JsonProperty("PlaybackStarted")
    PLAYBACK_STARTED,
    @JsonProperty("PlaybackFinished")
    PLAYBACK_FINISHED,
    @JsonProperty("PlaybackNearlyFinished")
    PLAYBACK_NEARLY_FINISHED,
    @JsonProperty("PlaybackPaused")
    PLAYBACK_PAUSED,
    @JsonProperty("PlaybackResumed")
    PLAYBACK_RESUMED,
    @JsonProperty("PlaybackStopped")
    PLAYBACK_STOPPED,
    @JsonProperty("PlaybackFailed")
    PLAYBACK_FAILED,
    @JsonProperty("PlaybackState")
    PLAYBACK_STATE,
    @JsonProperty("ClearQueue")
    CLEAR_QUEUE,
    @JsonProperty("PlaybackQueueCleared")
    PLAYBACK_QUEUE_CLEARED,
    @JsonProperty("StopCapture")
    STOP_CAPTURE,
    @JsonProperty("RenderTemplate")
    RENDER_TEMPLATE,
    @JsonProperty("ProgressReportIntervalElapsed")
    PROGRESS_REPORT_INTERVAL_ELAPSED,
    @JsonProperty("ProgressReportDelayElapsed")
    PROGRESS_REPORT_DELAY_ELAPSED,
    @JsonProperty("PlaybackStutterStarted")
    PLAYBACK_STUTTER_STARTED,
    @JsonProperty("PlaybackStutterFinished")
    PLAYBACK_STUTTER_FINISHED,
    /**
     * The four command-issued names all pass true, so getRequiresContext reports true for each of
     * them.
     */
    @JsonProperty("PlayCommandIssued")
    PLAY_COMMAND_ISSUED(true),
    @JsonProperty("PauseCommandIssued")
    PAUSE_COMMAND_ISSUED(true),
    @JsonProperty("NextCommandIssued")
    NEXT_COMMAND_ISSUED(true),
    @JsonProperty("PreviousCommandIssued")
    PREVIOUS_COMMAND_ISSUED(true),
    @JsonProperty("SynchronizeState")
    SYNCHRONIZE_STATE(true),
    @JsonProperty("ResetUserInactivity")
    RESET_USER_INACTIVITY,
    @JsonProperty("UserInactivityReport")
    USER_INACTIVITY_REPORT,
    @JsonProperty("SetEndpoint")
    SET_ENDPOINT,
    @JsonProperty("SettingsUpdated")
    SETTINGS_UPDATED,
    @JsonProperty("ExceptionEncountered")
    EXCEPTION_ENCOUNTERED(true),
    @JsonProperty("Exception")
    EXCEPTION,
    @JsonProperty("StreamMetadataExtracted")
    STREAM_METADATA_EXTRACTED,
    /**
     * Fallback that Message.getName returns when the header or its name is missing; it also
     * matches the JSON string Unknown.
     */
    @JsonProperty("Unknown")
    UNKNOWN;

    /**
     * Constants written without arguments use this constructor, so their requiresContext is false.
     */
    Name() {
        this.requiresContext = false;
    }
    Name(boolean requiresContext) {
        this.requiresContext = requiresContext;
    }

    private boolean requiresContext;

    /**
     * Reports the flag set when the constant was built. The value is fixed for each constant
     * because nothing else writes the field.
     */
    public boolean getRequiresContext() {
        return requiresContext;
    }
}
