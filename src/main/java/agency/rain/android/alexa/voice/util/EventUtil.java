/*
 * Builds the Event objects this code exchanges, each through Event.Builder with a fixed name and
 * namespace plus the values the caller passes in. Events that report something that happened get a
 * fresh random message id from getUuid. The state entries for playback, speech, alerts and speaker
 * get none. getCurrentContext reads the audio player, alert controller and audio manager and turns
 * them into those four state entries. That list can then be handed to getSpeechRecognizerEvent as
 * its context. Families of near-identical events go through private helpers (alerts, playback,
 * play-controller commands), so the public method only picks the name. The only shared state is
 * the constant VOLUME_ADJUST.
 */
package agency.rain.android.alexa.voice.util;

import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.response.CurrentPlaybackState;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.response.Setting;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;
import agency.rain.android.alexa.voice.response.enums.Profile;

import android.media.AudioManager;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 Enables easy construction of {@link Event} objects
 */
@Singleton
public class EventUtil {

    /**
     * Scale that getCurrentContext uses to map the music stream's volume steps onto a 0–100 range.
     */
    private static final float VOLUME_ADJUST = 100.0f;

    @Inject
    public EventUtil() {
    }

    /**
     * Passes closeTalk false, so the profile is NEAR_FIELD.
     */
    public Event getSpeechRecognizerEvent(List<Event> context) {
        return getSpeechRecognizerEvent(context, false);
    }

    public Event getSpeechRecognizerEvent(boolean closeTalk) {
        return getSpeechRecognizerEvent(null, closeTalk);
    }

    /**
     * The dialog request id and the message id come from two separate getUuid calls, so they
     * always differ. The profile is CLOSE_TALK when closeTalk is true and NEAR_FIELD otherwise.
     * The audio format string is the same for every Recognize event.
     */
    public Event getSpeechRecognizerEvent(@Nullable List<Event> context, boolean closeTalk) {
        return new Event.Builder()
                .setName(Name.RECOGNIZE)
                .setNamespace(Namespace.SPEECH_RECOGNIZER)
                .setDialogRequestId(getUuid())
                .setMessageId(getUuid())
                .setFormat("AUDIO_L16_RATE_16000_CHANNELS_1")
                .setContext(context)
                .setProfile(closeTalk ? Profile.CLOSE_TALK : Profile.NEAR_FIELD)
                .build();
    }

    /**
     * A state entry for the context list, so unlike the reporting events it carries no message id,
     * only the token, activity and offset given.
     */
    public Event getPlaybackContextEvent(String token, PlayerActivity activity, long offsetInMilliseconds) {
        return new Event.Builder()
                .setName(Name.PLAYBACK_STATE)
                .setNamespace(Namespace.AUDIO_PLAYER)
                .setPlayerActivity(activity)
                .setOffsetInMilliseconds(offsetInMilliseconds)
                .setToken(token)
                .build();
    }

    /**
     * Both alert lists are passed through as given, so the caller decides what counts as active.
     */
    public Event getAlertContextEvent(List<Alert> all, List<Alert> active) {
        return new Event.Builder()
                .setName(Name.ALERTS_STATE)
                .setNamespace(Namespace.ALERTS)
                .setAllAlerts(all)
                .setActiveAlerts(active)
                .build();
    }

    /**
     * Volume arrives here already scaled to 0–100 when getCurrentContext is the caller.
     */
    public Event getSpeakerContextEvent(long volume, boolean isMute) {
        return new Event.Builder()
                .setName(Name.VOLUME_STATE)
                .setNamespace(Namespace.SPEAKER)
                .setVolume(volume)
                .setMuted(isMute)
                .build();
    }

    /**
     * Same shape as the playback state entry, but under the speech synthesizer namespace with its
     * own name.
     */
    public Event getSpeechContextEvent(String token, PlayerActivity activity, long offsetInMilliseconds) {
        return new Event.Builder()
                .setName(Name.SPEECH_STATE)
                .setNamespace(Namespace.SPEECH_SYNTHESIZER)
                .setToken(token)
                .setOffsetInMilliseconds(offsetInMilliseconds)
                .setPlayerActivity(activity)
                .build();
    }

    /**
     * Same payload as the speaker state entry, but reported as an event with a fresh message id.
     */
    public Event getVolumeChangedEvent(long volume, boolean isMute) {
        return new Event.Builder()
                .setName(Name.VOLUME_CHANGED)
                .setNamespace(Namespace.SPEAKER)
                .setMessageId(getUuid())
                .setVolume(volume)
                .setMuted(isMute)
                .build();
    }

    /**
     * Differs from getVolumeChangedEvent only in its name, MUTE_CHANGED.
     */
    public Event getMuteEvent(long volume, boolean isMute) {
        return new Event.Builder()
                .setName(Name.MUTE_CHANGED)
                .setNamespace(Namespace.SPEAKER)
                .setMessageId(getUuid())
                .setVolume(volume)
                .setMuted(isMute)
                .build();
    }

    /**
     * Carries nothing beyond name, namespace and message id.
     */
    public Event getExpectSpeechTimedOutEvent() {
        return new Event.Builder()
                .setName(Name.EXPECT_SPEECH_TIMED_OUT)
                .setNamespace(Namespace.SPEECH_RECOGNIZER)
                .setMessageId(getUuid())
                .build();
    }

    /**
     * This and the seven alert methods after it differ only in the Name they hand to
     * getAlertEvent.
     */
    public Event getSetAlertSucceededEvent(String token) {
        return getAlertEvent(Name.SET_ALERT_SUCCEEDED, token);
    }

    public Event getSetAlertFailedEvent(String token) {
        return getAlertEvent(Name.SET_ALERT_FAILED, token);
    }

    public Event getDeleteAlertSucceededEvent(String token) {
        return getAlertEvent(Name.DELETE_ALERT_SUCCEEDED, token);
    }

    public Event getDeleteAlertFailedEvent(String token) {
        return getAlertEvent(Name.DELETE_ALERT_FAILED, token);
    }

    public Event getAlertStartedEvent(String token) {
        return getAlertEvent(Name.ALERT_STARTED, token);
    }

    public Event getAlertStoppedEvent(String token) {
        return getAlertEvent(Name.ALERT_STOPPED, token);
    }

    public Event getAlertEnteredForegroundEvent(String token) {
        return getAlertEvent(Name.ALERT_ENTERED_FOREGROUND, token);
    }

    public Event getAlertEnteredBackgroundEvent(String token) {
        return getAlertEvent(Name.ALERT_ENTERED_BACKGROUND, token);
    }

    /**
     * Shared builder for alert events: Alerts namespace, a fresh message id and the token of the
     * alert concerned.
     */
    private Event getAlertEvent(Name name, String token) {
        return new Event.Builder()
                .setNamespace(Namespace.ALERTS)
                .setName(name)
                .setMessageId(getUuid())
                .setToken(token)
                .build();
    }

    /**
     * Speech start and finish events carry the speech item's token and a fresh message id, but no
     * offset, unlike the playback events.
     */
    public Event getSpeechStartedEvent(String token) {
        return new Event.Builder()
                .setName(Name.SPEECH_STARTED)
                .setNamespace(Namespace.SPEECH_SYNTHESIZER)
                .setMessageId(getUuid())
                .setToken(token)
                .build();
    }

    public Event getSpeechFinishedEvent(String token) {
        return new Event.Builder()
                .setName(Name.SPEECH_FINISHED)
                .setNamespace(Namespace.SPEECH_SYNTHESIZER)
                .setMessageId(getUuid())
                .setToken(token)
                .build();
    }

    /**
     * This and the seven playback methods after it only pick the Name for getPlaybackEvent. The
     * interval and delay methods map to the two progress-report names.
     */
    public Event getPlaybackStartedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_STARTED, token, offsetInMilliseconds);
    }

    public Event getPlaybackFinishedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_FINISHED, token, offsetInMilliseconds);
    }

    public Event getPlaybackNearlyFinishedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_NEARLY_FINISHED, token, offsetInMilliseconds);
    }

    public Event getPlaybackPausedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_PAUSED, token, offsetInMilliseconds);
    }

    public Event getPlaybackResumedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_RESUMED, token, offsetInMilliseconds);
    }

    public Event getPlaybackStoppedEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PLAYBACK_STOPPED, token, offsetInMilliseconds);
    }

    public Event getPlaybackIntervalEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PROGRESS_REPORT_INTERVAL_ELAPSED, token, offsetInMilliseconds);
    }

    public Event getPlaybackDelayEvent(String token, long offsetInMilliseconds) {
        return getPlaybackEvent(Name.PROGRESS_REPORT_DELAY_ELAPSED, token, offsetInMilliseconds);
    }

    /**
     * Shared builder for playback events: AudioPlayer namespace, a fresh message id, and the token
     * and offset of the item.
     */
    private Event getPlaybackEvent(Name name, String token, long offsetInMilliseconds) {
        return new Event.Builder()
                .setName(name)
                .setNamespace(Namespace.AUDIO_PLAYER)
                .setMessageId(getUuid())
                .setToken(token)
                .setOffsetInMilliseconds(offsetInMilliseconds)
                .build();
    }

    /**
     * The token appears twice: at top level, and inside the CurrentPlaybackState together with the
     * activity and offset at the moment of failure.
     */
    public Event getPlaybackFailedEvent(String token, long offsetInMilliseconds,
                                        PlayerActivity playerActivity, ErrorType errorType,
                                        String message) {
        // Error is written with its full package because the bare name would resolve to
        // java.lang.Error.
        return new Event.Builder()
                .setNamespace(Namespace.AUDIO_PLAYER)
                .setName(Name.PLAYBACK_FAILED)
                .setMessageId(getUuid())
                .setCurrentPlaybackState(new CurrentPlaybackState(token, playerActivity, offsetInMilliseconds))
                .setError(new agency.rain.android.alexa.voice.response.Error(errorType, message))
                .setToken(token)
                .build();
    }

    /**
     * A System event with no payload beyond its message id.
     */
    public Event getSynchronizeStateEvent() {
        return new Event.Builder()
                .setName(Name.SYNCHRONIZE_STATE)
                .setNamespace(Namespace.SYSTEM)
                .setMessageId(getUuid())
                .build();
    }

    /**
     * The single key-value pair is wrapped in an immutable one-element list from
     * Collections.singletonList.
     */
    public Event getSettingsUpdatedEvent(String key, String value) {
        return new Event.Builder()
                .setName(Name.SETTINGS_UPDATED)
                .setNamespace(Namespace.SETTINGS)
                .setMessageId(getUuid())
                .setSettings(Collections.singletonList(new Setting(key, value)))
                .build();
    }

    /**
     * Carries the raw directive text that could not be handled, along with the error passed in.
     */
    public Event getExceptionEncounteredEvent(String unparsedDirective,
                                              agency.rain.android.alexa.voice.response.Error error) {
        return new Event.Builder()
                .setName(Name.EXCEPTION_ENCOUNTERED)
                .setNamespace(Namespace.SYSTEM)
                .setMessageId(getUuid())
                .setUnparsedDirective(unparsedDirective)
                .setError(error)
                .build();
    }

    /**
     * The four command methods differ only in the Name passed to getPlayControllerEvent.
     */
    public Event getPlayCommandEvent() {
        return getPlayControllerEvent(Name.PLAY_COMMAND_ISSUED);
    }

    public Event getPauseCommandEvent() {
        return getPlayControllerEvent(Name.PAUSE_COMMAND_ISSUED);
    }

    public Event getNextCommandEvent() {
        return getPlayControllerEvent(Name.NEXT_COMMAND_ISSUED);
    }

    public Event getPreviousCommandEvent() {
        return getPlayControllerEvent(Name.PREVIOUS_COMMAND_ISSUED);
    }

    /**
     * Shared builder for play-controller commands: PlaybackController namespace and a fresh
     * message id, no payload.
     */
    private Event getPlayControllerEvent(Name command) {
        return new Event.Builder()
                .setName(command)
                .setNamespace(Namespace.PLAYBACK_CONTROLLER)
                .setMessageId(getUuid())
                .build();
    }

    /**
     * A reporting event with a message id but no token or offset.
     */
    public Event getPlaybackQueueClearedEvent() {
        return new Event.Builder()
                .setName(Name.PLAYBACK_QUEUE_CLEARED)
                .setNamespace(Namespace.AUDIO_PLAYER)
                .setMessageId(getUuid())
                .build();
    }

    /**
     * Snapshots current state as four state entries in a fixed order: audio player, alerts,
     * speaker, speech. The result is meant for the context of a Recognize event.
     */
    @WorkerThread
    public List<Event> getCurrentContext(AudioPlayer audioPlayer, AlertController alertController, AudioManager audioManager) {
        // A null audioPlayer, or no current audio item, gives an empty token, IDLE and offset 0,
        // so the audio entry is still added to the list.
        Directive currentAudioItem = audioPlayer != null ? audioPlayer.getCurrentAudioItem() : null;
        // audioPlayer is only dereferenced when currentAudioItem is non-null, which can only
        // happen when audioPlayer itself was non-null.
        Event audioContext = getPlaybackContextEvent(
                currentAudioItem != null ? currentAudioItem.getToken() : "",
                currentAudioItem != null ? audioPlayer.getAudioPlayerActivity() : PlayerActivity.IDLE,
                currentAudioItem != null ? audioPlayer.getCurrentAudioPosition() : 0
        );

        // Same fallback as for audio: a missing player or speech item gives an empty token, IDLE
        // and offset 0.
        Directive currentSpeechItem = audioPlayer != null ? audioPlayer.getCurrentSpeechItem() : null;
        Event speechContext = getSpeechContextEvent(
                currentSpeechItem != null ? currentSpeechItem.getToken() : "",
                currentSpeechItem != null ? audioPlayer.getSpeechPlayerActivity() : PlayerActivity.IDLE,
                currentSpeechItem != null ? audioPlayer.getCurrentSpeechPosition() : 0
        );
        Event alertContext = getAlertContextEvent(alertController.getAllAlerts(), alertController.getActiveAlerts());

        // vol is held as a float, so the scaling below is done in floating point rather than
        // integer division.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Example: max 15 and vol 7 give 100*7/15 = 46.67, which rounds to 47. Muted is derived
        // only from a stream volume of zero.
        Event speakerContext = getSpeakerContextEvent(Math.round((VOLUME_ADJUST * vol) / max), vol == 0.0f);

        // The order of the adds fixes the order of the entries in the context list.
        List<Event> context = new ArrayList<>();
        context.add(audioContext);
        context.add(alertContext);
        context.add(speakerContext);
        context.add(speechContext);
        return context;
    }

    /**
     * Every call returns a new random UUID string, so each event that uses it gets a distinct id.
     */
    private String getUuid() {
        return UUID.randomUUID().toString();
    }

}
