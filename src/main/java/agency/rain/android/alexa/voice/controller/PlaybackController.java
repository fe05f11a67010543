/*
 * Sequences directives from the voice service through two queues and drives the audio player and
 * microphone recorder to carry them out. addAll fills mainQueue, checkNext picks the next item,
 * and playNextItem dispatches it by namespace to handlers for speech, alerts, audio, speaker and
 * system. The player callbacks (playerPrepared, playerProgress, itemComplete, itemStopped) send
 * playback events back through ServiceController and call checkNext again, so each finished item
 * moves the chain forward. PLAY items that arrive or are pending while the mic is open are held in
 * audioQueue and fed back once recording ends. Every state change passes through notifyListeners,
 * which also takes or gives up audio focus, and the music stream volume is watched through
 * ContentObserver and reported on a 0–100 scale.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.enums.AnalyticEvents;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.recorder.AudioRecorder;
import agency.rain.android.alexa.voice.recorder.AudioRecorderState;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.ClearBehavior;
import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.PlayBehavior;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.task.ResetNetworkTask;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.app.Application;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * Also a ContentObserver on system settings, so volume changes made outside this class reach
 * onChange.
 */
@Singleton
public class PlaybackController extends ContentObserver implements AudioRecordDataRequest.OnBytesReadCallback, AudioPlayer.AudioPlayerListener, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "PlaybackController";
    /**
     * CID and the ERROR_* strings are keys in the property maps passed to
     * analyticsController.logEvent.
     */
    private static final String CID = "CID";
    private static final String ERROR_CODE = "ERROR_CODE";
    private static final String ERROR_DESCRIPTION = "ERROR_DESCRIPTION";
    private static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    private static final String ERROR_TYPE = "ERROR_TYPE";
    private static final String ERROR_EVENT = "ERROR_EVENT";
    /**
     * Once a PLAY item has fewer than this many milliseconds left, the nearly-finished event is
     * sent once for that item.
     */
    private static final long NEXT_AUDIO_READY = 30000;
    /**
     * Sample rate for each AudioRecorder created by startRecording.
     */
    private static final int SAMPLE_RATE_IN_HZ = 16000;
    /**
     * Volume events use a 0–100 scale: percent = stream index * 100 / max index.
     */
    private static final float VOLUME_ADJUST = 100.0f;
    /**
     * Turns the 0–100 percent into the 0–10 progress given to onVolumeChange.
     */
    private static final float VOLUME_DIVIDER = 10.0f;
    /**
     * Level passed to duckSpeech and duckAudio when focus is lost with ducking allowed.
     */
    public static final float DUCK_VOLUME = 0.2f;

    /**
     * Each method is called on every registered listener, in the order they were added.
     */
    public interface PlaybackControllerListener {
        void onStateChange(PlaybackState state);

        void onRecordingRelease();

        void onBytesRead(byte[] buffer);

        void onVolumeChange(int volumeProgress, int volume);

        void onVolumeMuted(boolean isMuted);

        void onFailure(@NonNull Directive failed);
    }

    /**
     * onPreListening fires before a recording is set up, and onPostListening fires each time an
     * existing recorder is stopped.
     */
    public interface PlaybackListeningListener {
        void onPreListening();

        void onPostListening();
    }

    private Application context;
    private ServiceController serviceController;
    private AudioPlayer audioPlayer;
    private AudioManager audioManager;
    private AudioRecorder audioRecorder;
    private AlertController alertController;
    private AlertManager alertManager;
    private EventUtil eventUtil;
    private List<PlaybackControllerListener> listeners = new ArrayList<>();
    private List<PlaybackListeningListener> listeningListeners = new ArrayList<>();
    /**
     * Last state passed to notifyListeners. It starts at IDLE and changes only there.
     */
    private PlaybackState currentState = PlaybackState.IDLE;
    /**
     * Directives waiting to run, in order. addAll moves PLAY items behind newly arrived
     * directives.
     */
    private final ConcurrentLinkedQueue<Directive> mainQueue;
    /**
     * PLAY directives held back while the mic is open, or moved here when stopAll(false) pauses
     * audio. checkNext feeds them back once recording has ended.
     */
    private final ConcurrentLinkedQueue<Directive> audioQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set when the nearly-finished event has been sent for the current PLAY item. Cleared in
     * playerPrepared and when a PLAY item completes normally.
     */
    private boolean almostDoneFired = false;
    private boolean delayReported = false;
    private int lastReportedInterval = 0;
    /**
     * Last known music stream index. onChange compares against it, so settings changes that leave
     * the volume alone send nothing.
     */
    private int previousVolume;
    /**
     * Whether audio focus is held. Only notifyListeners changes it.
     */
    private boolean hasAudioFocus = false;
    private Provider<ResetNetworkTask> resetNetworkTaskProvider;
    private AnalyticsController analyticsController;
    private Prefs prefs;

    @Inject
    public PlaybackController(Application context, ServiceController serviceController, AudioPlayer audioPlayer, AudioManager audioManager, AlertManager alertManager, AlertController alertController, EventUtil eventUtil, Provider<ResetNetworkTask> resetNetworkTaskProvider, Prefs prefs, AnalyticsController analyticsController) {
        // A main-looper handler makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));

        this.context = context;
        this.serviceController = serviceController;
        this.audioPlayer = audioPlayer;
        this.audioPlayer.addListener(this);
        this.audioManager = audioManager;
        this.alertManager = alertManager;
        this.alertController = alertController;
        this.eventUtil = eventUtil;
        this.resetNetworkTaskProvider = resetNetworkTaskProvider;
        this.analyticsController = analyticsController;
        this.prefs = prefs;
        mainQueue = new ConcurrentLinkedQueue<>();
        // notifyForDescendants is true, so any change under Settings.System triggers onChange,
        // which then filters on the volume.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        // Seeds previousVolume so the first onChange compares against the real starting level.
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * A listener already in the list is not added again. The null check recreates the list if it
     * was cleared.
     */
    public void addPlaybackListener(PlaybackControllerListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlaybackListener(PlaybackControllerListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void addListeningListener(PlaybackListeningListener listener) {
        if (listeningListeners == null) {
            listeningListeners = new ArrayList<>();
        }
        if (!listeningListeners.contains(listener)) {
            listeningListeners.add(listener);
        }
    }

    public void removeListeningListener(PlaybackListeningListener listener) {
        if (listeningListeners != null && listeningListeners.contains(listener)) {
            listeningListeners.remove(listener);
        }
    }

    public PlaybackState getCurrentState() {
        return currentState;
    }

    /**
     * True while anything is playing, current or held in audioQueue. Otherwise it scans a snapshot
     * of mainQueue for a pending PLAY directive.
     */
    public boolean hasMoreAudio() {
        if (audioQueue.isEmpty() && !audioPlayer.isPlayingAudio() && audioPlayer.getCurrentAudioItem() == null) {
            Directive[] items = mainQueue.toArray(new Directive[mainQueue.size()]);
            for (Directive item : items) {
                if (item.getName() == Name.PLAY) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A STOPPED recorder still counts as recording until onRecordingEnd releases and nulls it.
     * Until then, queued audio stays held back.
     */
    public boolean isAudioRecording() {
        return audioRecorder != null && (audioRecorder.getState() == AudioRecorderState.RECORDING || audioRecorder.getState() == AudioRecorderState.STOPPED);
    }

    @Nullable
    public AudioRecorderState getAudioRecordingState() {
        return audioRecorder != null ? audioRecorder.getState() : null;
    }

    public void startRecording() {
        startRecording(false);
    }

    /**
     * The order matters. Listeners are told first, any old recorder is released, and stopAll()
     * pauses audio, moves queued PLAY items to audioQueue and stops speech, all before a new
     * recorder starts. The AudioRecordDataRequest streams the recorder's data and calls back
     * onBytesRead and onRecordingEnd. If start or send throws IllegalStateException, the state
     * falls back to AUDIO or IDLE depending on whether audio is playing.
     */
    public void startRecording(boolean closeTalk) {
        for (PlaybackListeningListener listener : listeningListeners) {
            listener.onPreListening();
        }
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        stopAll();
        audioRecorder = new AudioRecorder(SAMPLE_RATE_IN_HZ);
        try {
            audioRecorder.start();
            serviceController.sendAudioRequest(new AudioRecordDataRequest(audioRecorder, this), eventUtil.getSpeechRecognizerEvent(closeTalk));
            // A non-IDLE, non-AUDIO state, so notifyListeners asks for transient focus if none is
            // held.
            notifyListeners(PlaybackState.LISTENING);
        } catch (IllegalStateException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            notifyListeners(audioPlayer.isPlayingAudio() ? PlaybackState.AUDIO : PlaybackState.IDLE);
        }
    }

    /**
     * Shows THINKING before sending, and uses the same recognizer event builder as a close-talk
     * recording.
     */
    public void sendText(String text) {
        notifyListeners(PlaybackState.THINKING);
        analyticsController.logEvent(AnalyticEvents.EVENT_TEXT_ITEM.getEvent());
        serviceController.sendTextRequest(text, eventUtil.getSpeechRecognizerEvent(true));
    }

    /**
     * Unlike stopRecording, this returns straight to AUDIO or IDLE instead of waiting in THINKING.
     */
    public void cancelRequest() {
        stopAudioRecorder();
        notifyListeners(audioPlayer.isPlayingAudio() ? PlaybackState.AUDIO : PlaybackState.IDLE);
    }

    public void stopRecording() {
        stopAudioRecorder();
        // If the state is already IDLE, it stays IDLE rather than showing THINKING.
        if (currentState != PlaybackState.IDLE) {
            notifyListeners(PlaybackState.THINKING);
        }
    }

    public void resetNetwork(boolean reOpenDownChannel) {
        // Takes a fresh task from the provider on each call and runs it. With true, the down
        // channel is opened again afterwards.
        resetNetworkTaskProvider.get().init(reOpenDownChannel).execute();
    }

    @Override
    public void onRecordingBegin() {

    }

    @Override
    public void onBytesRead(byte[] buffer) {
        for (PlaybackControllerListener listener : listeners) {
            listener.onBytesRead(buffer);
        }
    }

    /**
     * Acts only while a recorder exists, so repeated end callbacks do nothing. Listeners hear
     * onRecordingRelease after the recorder is released.
     */
    @Override
    public void onRecordingEnd() {
        if (audioRecorder != null) {
            audioRecorder.release();
            audioRecorder = null;
            analyticsController.logEvent(AnalyticEvents.EVENT_RECORDING_FINISHED.getEvent());
            for (PlaybackControllerListener listener : listeners) {
                listener.onRecordingRelease();
            }
        }
    }

    @Override
    public void playerPrepared(Directive pendingDirective, long offsetInMilliseconds) {
        if (pendingDirective.getName() == Name.PLAY) {
            almostDoneFired = false;
            delayReported = false;
            if (pendingDirective.getProgressReportIntervalInMilliseconds() > 0) {
                // Skips intervals already passed when starting at an offset, so they are not
                // reported again. With a 10000 ms interval and offset 25000, lastReportedInterval
                // is 2 and the next event comes at 30000. If the directive has no interval, the
                // previous item's value stays.
                lastReportedInterval = (int) Math.floor((double) offsetInMilliseconds / pendingDirective.getProgressReportIntervalInMilliseconds());
            }
        } else if (pendingDirective.getName() == Name.SPEAK) {
            // Sends PAUSED for the audio and ducks it to 0. finishItem resumes it through
            // playAudioItem when the speech ends.
            pauseAudioItem();
        }
        playbackStarted(pendingDirective, offsetInMilliseconds, false);
    }

    @Override
    public void playerProgress(Directive currentDirective, long offsetInMilliseconds, float percent) {
        if (currentDirective.getName() != Name.PLAY) {
            setSpeaking(true, false);
        } else if (currentDirective.getName() == Name.PLAY) {
            // Example: duration 200000 and offset 171000 leave 29000 < 30000, so the event fires
            // on this tick. An item shorter than 30000 ms fires on its first tick.
            if (audioPlayer.getAudioDuration() - offsetInMilliseconds < NEXT_AUDIO_READY && !almostDoneFired) {
                almostDoneFired = true;
                playbackNearlyFinished(currentDirective, offsetInMilliseconds);
            }
            if (offsetInMilliseconds > 0) {
                if (currentDirective.getProgressReportIntervalInMilliseconds() > 0) {
                    // Example: interval 10000, offset 34500 gives 3. If lastReportedInterval is 2,
                    // one event goes out and it becomes 3. If several intervals pass between
                    // ticks, only one event is sent.
                    int interval = (int) Math.floor((double) offsetInMilliseconds / currentDirective.getProgressReportIntervalInMilliseconds());
                    if (interval > lastReportedInterval) {
                        lastReportedInterval = interval;
                        serviceController.sendEvent(eventUtil.getPlaybackIntervalEvent(currentDirective.getToken(), offsetInMilliseconds));
                    }
                }
                // The delay event is sent once, at the first tick where offset reaches the delay.
                // delayReported is cleared only in playerPrepared.
                if (!delayReported && currentDirective.getProgressReportDelayInMilliseconds() > 0 && (int) Math.floor((double) offsetInMilliseconds / currentDirective.getProgressReportDelayInMilliseconds()) > 0) {
                    delayReported = true;
                    serviceController.sendEvent(eventUtil.getPlaybackDelayEvent(currentDirective.getToken(), offsetInMilliseconds));
                }
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!(context instanceof VoiceApp) || ((VoiceApp) context).isActivityVisible() || audioPlayer.isPlaying()) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (previousVolume != currentVolume) {
                previousVolume = currentVolume;
                confirmVolumeChange((int) (currentVolume * VOLUME_ADJUST / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), currentVolume == 0);
            }
        }
    }

    @Override
    public void itemComplete(Directive completedDirective, long offsetInMilliseconds) {
        finishItem(completedDirective, offsetInMilliseconds, false);
    }

    @Override
    public void itemStopped(Directive stoppedDirective, long offsetInMilliseconds) {
        finishItem(stoppedDirective, offsetInMilliseconds, true);
    }

    /**
     * PlayerActivity is PLAYING if audio is still playing, else IDLE. playbackFailed drops the
     * report for anything but PLAY.
     */
    @Override
    public boolean playerError(Directive directive) {
        playbackFailed(directive, audioPlayer.getCurrentAudioPosition(), audioPlayer.isPlayingAudio() ? PlayerActivity.PLAYING: PlayerActivity.IDLE, ErrorType.MEDIA_ERROR_UNKNOWN, "");
        return false;
    }

    @Override
    public void dataError(Directive directive, Exception e) {
        Log.d(TAG, "dataError() called with: e = [" + e + "]");
        // Same report as playerError, but with an internal-device error type and the exception's
        // message.
        playbackFailed(directive, audioPlayer.getCurrentAudioPosition(), audioPlayer.isPlayingAudio() ? PlayerActivity.PLAYING: PlayerActivity.IDLE,ErrorType.MEDIA_ERROR_INTERNAL_DEVICE_ERROR, e.getMessage());
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (audioPlayer.isPlayingSpeech()) {
                audioPlayer.pauseSpeech();
            } else {
                audioPlayer.stopAudio();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (audioPlayer.isPlayingSpeech()) {
                audioPlayer.unDuckSpeech();
            } else if (audioPlayer.isPlayingAudio()) {
                audioPlayer.unDuckAudio();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            audioPlayer.duckSpeech(DUCK_VOLUME);
            audioPlayer.duckAudio(DUCK_VOLUME);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            cancelRequest();
            // With includingAudio true, queued audio is dropped and current audio stops, instead
            // of being paused for later.
            stopAll(true);
        }
    }

    /**
     * A null directive is ignored entirely, including the checkNext that would move the queue on.
     */
    private void finishItem(Directive completedDirective, long offsetInMilliseconds, boolean stopped) {
        if (completedDirective != null) {
            // Only a PLAY that completes normally clears the flag. A stopped item keeps it until
            // the next playerPrepared.
            if (!stopped && completedDirective.getName() == Name.PLAY) {
                almostDoneFired = false;
            }

            playbackFinished(completedDirective, offsetInMilliseconds, stopped);
            if (completedDirective.getName() == Name.SPEAK) {
                // Speech over ducked audio has ended, so the audio is unducked and reported
                // RESUMED.
                playAudioItem();
            }
            checkNext();
        }
    }

    /**
     * Saves any non-empty endpoint. It resets the network, with the down channel opened again,
     * only if the new endpoint differs from the stored one, so it reads the old value before
     * saving.
     */
    private void checkEndPoint(@Nonnull Directive directive) {
        if (directive.getName() == Name.SET_ENDPOINT) {
            if (StringUtils.isNotEmpty(directive.getEndpoint())) {
                String endPoint = prefs.getPrefEndpointString();
                prefs.saveEndpoint(directive.getEndpoint());
                if (!directive.getEndpoint().equals(endPoint)) {
                    resetNetwork(true);
                }
            }
        }
    }

    /**
     * Synchronized on this instance. Nothing is dispatched from mainQueue while speech is playing.
     * Once mainQueue is empty, ducked audio resumes and the state settles to AUDIO or IDLE.
     */
    private synchronized void checkNext() {
        if (!mainQueue.isEmpty() && !audioPlayer.isPlayingSpeech()) {
            playNext();
        } else if (mainQueue.isEmpty() && !audioPlayer.isPlayingSpeech()) {
            playAudioItem();
            // IDLE when no audio is playing, there is no current item, or the mic is open.
            // Otherwise AUDIO.
            if (!audioPlayer.isPlayingAudio() || (audioPlayer.getCurrentAudioItem() == null || isAudioRecording())) {
                setSpeaking(false, false);
            } else {
                setSpeaking(false, true);
            }
            if (!audioQueue.isEmpty() && !isAudioRecording()) {
                // Held items wait in mainQueue here and are not started in this call. The next
                // checkNext dispatches them.
                mainQueue.addAll(audioQueue);
                audioQueue.clear();
            }
        }
        // Audio waiting in audioQueue starts directly, bypassing the main queue, whenever no audio
        // is playing and the mic is closed.
        if (!audioPlayer.isPlayingAudio() && !audioQueue.isEmpty() && !isAudioRecording()) {
            playNextItem(audioQueue.poll());
        }
    }

    /**
     * SPEAKING closes the mic first. When not speaking and not in audio, IDLE is sent only if the
     * recorder is not actively RECORDING, so an open mic keeps its LISTENING state.
     */
    private void setSpeaking(boolean isSpeaking, boolean isAudio) {
        if (isSpeaking) {
            stopAudioRecorder();
            notifyListeners(PlaybackState.SPEAKING);
        } else if (isAudio) {
            notifyListeners(PlaybackState.AUDIO);
        } else if (audioRecorder == null || audioRecorder.getState() != AudioRecorderState.RECORDING) {
            notifyListeners(PlaybackState.IDLE);
        }
    }

    private void confirmMute(long volume, boolean isMute) {
        serviceController.sendEvent(eventUtil.getMuteEvent(volume, isMute));
    }

    /**
     * Volume is already on the 0–100 scale here, and isMute is true when the stream is at 0.
     */
    private void confirmVolumeChange(long volume, boolean isMute) {
        serviceController.sendEvent(eventUtil.getVolumeChangedEvent(volume, isMute));
    }

    private void playbackStarted(@NonNull Directive directive, long offsetInMilliseconds, boolean resumed) {
        sendPlaybackEvent(directive, offsetInMilliseconds, resumed ? PlayerActivity.RESUMED : PlayerActivity.PLAYING);
    }

    private void playbackFinished(@NonNull Directive directive, long offsetInMilliseconds, boolean stopped) {
        sendPlaybackEvent(directive, offsetInMilliseconds, stopped ? PlayerActivity.STOPPED : PlayerActivity.FINISHED);
    }

    private void playbackPaused(@NonNull Directive directive, long offsetInMilliseconds) {
        sendPlaybackEvent(directive, offsetInMilliseconds, PlayerActivity.PAUSED);
    }

    private void sendPlaybackEvent(@NonNull Directive directive, long offsetInMilliseconds, PlayerActivity playerActivity) {
        serviceController.sendPlaybackEvent(directive, offsetInMilliseconds, playerActivity);
    }

    private void playbackNearlyFinished(@NonNull Directive directive, long offsetInMilliseconds) {
        if (directive.getName() == Name.PLAY) {
            serviceController.sendEvent(eventUtil.getPlaybackNearlyFinishedEvent(directive.getToken(), offsetInMilliseconds));
        }
    }

    /**
     * Failures of non-PLAY items, or a null directive, are not reported to the service.
     */
    private void playbackFailed(Directive directive, long offsetInMilliseconds, PlayerActivity playerActivity, ErrorType type, String message) {
        if (directive != null && directive.getName() == Name.PLAY) {
            serviceController.sendEvent(eventUtil.getPlaybackFailedEvent(directive.getToken(), offsetInMilliseconds, playerActivity, type, message));
        }
    }

    /**
     * An alert needs a scheduled time. ALARM schedules an alarm, and any other type starts the
     * alert at once. Without a time, the service gets a SetAlertFailed event, and listeners get a
     * synthetic INTERNAL_ERROR directive whose message names the lowercased type, or an empty
     * string if there is no type.
     */
    private void setAlert(@NonNull Directive directive) {
        final Date date = directive.getScheduledTime();
        if (date != null) {
            alertManager.saveNewAlert(directive.getToken(), directive.getType(), date);
            if (directive.getType() == Type.ALARM) {
                analyticsController.logEvent(AnalyticEvents.EVENT_SET_ALARM.getEvent());
                alertController.setAlarm(directive.getToken(), date);
            } else {
                analyticsController.logEvent(AnalyticEvents.EVENT_SET_TIMER.getEvent());
                alertController.startActiveAlert(context, directive.getToken());
            }
        } else {
            serviceController.sendEvent(eventUtil.getSetAlertFailedEvent(directive.getToken()));
            for (PlaybackControllerListener listener : listeners) {
                listener.onFailure(new Directive(ErrorType.INTERNAL_ERROR, context.getString(R.string.alert_failed, directive.getType() != null ? directive.getType().name().toLowerCase(Locale.getDefault()) : ""), null, null));
            }
        }
    }

    /**
     * The type comes from the stored alert for this token, so a token with no stored alert does
     * nothing. Non-alarm alerts are cancelled as timers.
     */
    private void deleteAlert(@NonNull Directive directive) {
        final Type type = alertManager.getType(directive.getToken());
        if (type != null) {
            if (type == Type.ALARM) {
                alertController.removeAlarm(directive.getToken());
            } else {
                alertController.cancelTimer(directive.getToken(), false);
            }
        }
    }

    /**
     * A PLAY whose expected previous token is set is dropped if a current item exists with a
     * different token. With no current item, it is kept. Because stopAll clears only mainQueue,
     * items from earlier in this same batch survive a REPLACE_ALL, since they are still in
     * newItems.
     */
    public void addAll(@NonNull List<Directive> directives) {
        final List<Directive> newItems = new ArrayList<>();
        final Directive currentAudio = audioPlayer.getCurrentAudioItem();
        for (Directive directive : directives) {
            if (directive.getName() == Name.PLAY) {
                if (StringUtils.isNotEmpty(directive.getExpectedPreviousToken())) {
                    if (currentAudio != null) {
                        if (!directive.getExpectedPreviousToken().equals(currentAudio.getToken())) {
                            continue;
                        }
                    }
                }
                if (directive.getPlayBehavior() == PlayBehavior.REPLACE_ALL) {
                    stopAll(true);
                } else if (directive.getPlayBehavior() == PlayBehavior.REPLACE_ENQUEUED) {
                    // REPLACE_ENQUEUED clears both queues but keeps the current audio and speech
                    // playing.
                    stopAll(true, false);
                }
                if (isAudioRecording()) {
                    // While the mic is open, PLAY goes to audioQueue, and the contains check below
                    // then keeps it out of mainQueue.
                    audioQueue.add(directive);
                }
            }
            if (!audioQueue.contains(directive)) {
                newItems.add(directive);
            }
        }
        // Moves queued PLAY items behind the new batch. Example: mainQueue [X, PLAY a] plus batch
        // [SPEAK s, PLAY b] becomes [X, s, b, a].
        Directive[] queued = mainQueue.toArray(new Directive[mainQueue.size()]);
        for (Directive oldDirective : queued) {
            if (oldDirective.getName() == Name.PLAY) {
                newItems.add(oldDirective);
                mainQueue.remove(oldDirective);
            }
        }
        mainQueue.addAll(newItems);
        newItems.clear();
        checkNext();
    }

    public void stopAll() {
        stopAll(false);
    }

    public void stopAll(boolean includingAudio) {
        stopAll(includingAudio, true);
    }

    /**
     * Without includingAudio, playing audio is paused and queued PLAY items move to audioQueue,
     * while every other queued directive is dropped. With it, audioQueue is cleared only when
     * audio is playing. Speech and current audio stop only when includingCurrent is true.
     */
    public void stopAll(boolean includingAudio, boolean includingCurrent) {
        if (!includingAudio) {
            final Directive current = audioPlayer.getCurrentAudioItem();
            if (current != null && audioPlayer.isPlayingAudio()) {
                pauseAudioItem();
                moveToAudioQueue();
            }
            mainQueue.clear();
        } else {
            final Directive current = audioPlayer.getCurrentAudioItem();
            if (current != null && audioPlayer.isPlayingAudio()) {
                audioQueue.clear();
                if (includingCurrent) {
                    audioPlayer.stopAudio();
                }
            }
            mainQueue.clear();
        }
        if (includingCurrent) {
            audioPlayer.stopSpeech();
        }
    }

    /**
     * Resumes audio that speech had ducked, but not while an alert is ringing or the mic is open.
     * It sends RESUMED, and the AUDIO state asks for permanent focus if none is held.
     */
    public void playAudioItem() {
        if (isAudioPlayingAndDucked() && !alertController.hasRingingAlert() && !isAudioRecording()) {
            audioPlayer.unDuckAudio();
            if (audioPlayer.getCurrentAudioItem() != null) {
                playbackStarted(audioPlayer.getCurrentAudioItem(), audioPlayer.getCurrentAudioPosition(), true);
            }
            notifyListeners(PlaybackState.AUDIO);
        }
    }

    public void pauseAudioItem() {
        pauseAudioItem(0);
    }

    /**
     * Pausing here means ducking to duckValue, with 0 by default. Audio that is already ducked is
     * skipped, so PAUSED is sent once per pause.
     */
    public void pauseAudioItem(float duckValue) {
        if (audioPlayer.isPlayingAudio() && audioPlayer.getCurrentAudioItem() != null && !audioPlayer.isAudioDucked()) {
            playbackPaused(audioPlayer.getCurrentAudioItem(), audioPlayer.getCurrentAudioPosition());
            audioPlayer.duckAudio(duckValue);
        }
    }

    /**
     * Removes PLAY items from both queues and leaves other queued directives in place. The current
     * audio stops only when asked.
     */
    public void stopOnlyAudio(boolean stopCurrentAudio) {
        Directive[] items = mainQueue.toArray(new Directive[mainQueue.size()]);
        for (Directive item : items) {
            if (item.getName() == Name.PLAY) {
                mainQueue.remove(item);
            }
        }
        audioQueue.clear();
        if (stopCurrentAudio) {
            audioPlayer.stopAudio();
        }
    }

    /**
     * A PLAY at the head waits while audio plays, and so does everything behind it, until a later
     * checkNext finds the player free.
     */
    private void playNext() {
        final Directive peek = mainQueue.peek();
        if (peek != null && !(audioPlayer.isPlayingAudio() && peek.getName() == Name.PLAY)) {
            playNextItem(mainQueue.poll());
        }
    }

    /**
     * Handlers that start speech, audio or recording do not call checkNext. The player or recorder
     * callbacks continue the chain instead. The others call checkNext right away. An
     * IllegalStateException stops everything except current audio and reports a synthetic
     * INTERNAL_ERROR to listeners.
     */
    private void playNextItem(@NonNull Directive directive) {
        try {
            switch (directive.getNamespace()) {
                case SPEECH_RECOGNIZER:
                    processSpeechRecognizer(directive);
                    break;
                case SPEECH_SYNTHESIZER:
                    processSpeechSynthesizer(directive);
                    break;
                case ALERTS:
                    processAlerts(directive);
                    break;
                case AUDIO_PLAYER:
                    processAudioPlayer(directive);
                    break;
                case SPEAKER:
                    processSpeaker(directive);
                    break;
                case SYSTEM:
                    processSystem(directive);
                    break;
                default:
                    checkNext();
                    break;
            }
        } catch (IllegalStateException exp) {
            Log.e(TAG, exp.getMessage(), exp);
            stopAll();
            notifyListeners(audioPlayer.isPlayingAudio() ? PlaybackState.AUDIO : PlaybackState.IDLE);
            for (PlaybackControllerListener listener : listeners) {
                listener.onFailure(new Directive(ErrorType.INTERNAL_ERROR, null, null, null));
            }
        }
    }

    private void processSpeechRecognizer(@NonNull Directive directive) {
        switch (directive.getName()) {
            case STOP_CAPTURE:
                stopRecording();
                // Takes up what is queued behind; with nothing queued the state stays THINKING.
                playNext();
                break;
            // startRecording calls stopAll(), so any non-PLAY directives still queued behind this
            // one are dropped, and queued PLAY items wait in audioQueue.
            case EXPECT_SPEECH:
                analyticsController.logEvent(AnalyticEvents.EVENT_EXPECT_SPEECH.getEvent());
                audioPlayer.stopSpeech();
                startRecording();
                break;
            default:
                checkNext();
                break;
        }
    }

    private void processSpeechSynthesizer(@NonNull Directive directive) {
        switch (directive.getName()) {
            case SPEAK:
                processSpeak(directive);
                break;
            default:
                checkNext();
                break;
        }

    }

    private void processAlerts(@NonNull Directive directive) {
        switch (directive.getName()) {
            case SET_ALERT:
                setAlert(directive);
                checkNext();
                break;
            case DELETE_ALERT:
                deleteAlert(directive);
                checkNext();
                break;
            default:
                checkNext();
                break;
        }
    }

    private void processAudioPlayer(@NonNull Directive directive) {
        switch (directive.getName()) {
            case PLAY:
                // Starts the item only if no audio is playing. Once playback starts, the player's
                // callbacks continue the chain.
                playAudioItem(directive);
                break;
            case STOP:
                stopOnlyAudio(true);
                checkNext();
                break;
            case CLEAR_QUEUE:
                // Only CLEAR_ALL stops the current audio. Other clear behaviors leave it playing
                // and drop just the queued items.
                stopOnlyAudio(directive.getClearBehavior() == ClearBehavior.CLEAR_ALL);
                serviceController.sendEvent(eventUtil.getPlaybackQueueClearedEvent());
                checkNext();
                break;
            default:
                checkNext();
                break;
        }
    }

    private void processSpeaker(@NonNull Directive directive) {
        switch (directive.getName()) {
            case SET_VOLUME:
                setVolume(directive.getVolume());
                checkNext();
                break;
            case ADJUST_VOLUME:
                adjustVolume(directive.getVolume());
                checkNext();
                break;
            case SET_MUTE:
                setMute(directive.isMute());
                checkNext();
                break;
            default:
                checkNext();
                break;
        }
    }

    private void processSystem(@NonNull Directive directive) {
        switch (directive.getName()) {
            case EXCEPTION:
                processException(directive);
                checkNext();
                break;
            case SET_ENDPOINT:
                checkEndPoint(directive);
                checkNext();
                break;
            default:
                checkNext();
                break;
        }
    }

    /**
     * Starts speech only when none is playing, logging the content id if one is present.
     */
    private void processSpeak(@NonNull Directive directive) {
        if (!audioPlayer.isPlayingSpeech()) {
            Map<String, Object> eventProperties = new HashMap<>();
            String cid = directive.getCid();
            if (StringUtils.isNotEmpty(cid)) {
                eventProperties.put(CID, cid);
            }
            analyticsController.logEvent(AnalyticEvents.EVENT_SPEECH_ITEM.getEvent(), eventProperties);
            audioPlayer.playItem(context, directive);
        }
    }

    /**
     * An exception without a code is ignored. An INTERNAL code with both a description and an
     * error is sent back to the service. Every other coded exception goes to listeners as a
     * failure.
     */
    private void processException(Directive directive) {
        if (directive.getName() == Name.EXCEPTION) {
            if (directive.getCode() != null) {
                Map<String, Object> eventProperties = new HashMap<>();
                eventProperties.put(ERROR_CODE, directive.getCode().name());
                eventProperties.put(ERROR_DESCRIPTION, directive.getDescription());
                if (directive.getError() != null) {
                    eventProperties.put(ERROR_TYPE, directive.getError().getType().name());
                    eventProperties.put(ERROR_MESSAGE, directive.getError().getMessage());
                }
                if (directive.getFailedEventName() != null) {
                    eventProperties.put(ERROR_EVENT, directive.getFailedEventName().name());
                }
                analyticsController.logEvent(AnalyticEvents.EVENT_AVS_EXCEPTION.getEvent(), eventProperties);
                if (directive.getCode() == ErrorCode.INTERNAL && StringUtils.isNotEmpty(directive.getDescription()) && directive.getError() != null) {
                    serviceController.sendEvent(eventUtil.getExceptionEncounteredEvent(directive.getDescription(), directive.getError()));
                } else {
                    for (PlaybackControllerListener listener : listeners) {
                        listener.onFailure(directive);
                    }
                }
            }
        }
    }

    /**
     * Unlike the public no-argument overload, which resumes ducked audio, this starts a new item.
     */
    private void playAudioItem(Directive directive) {
        if (!audioPlayer.isPlayingAudio()) {
            analyticsController.logEvent(AnalyticEvents.EVENT_AUDIO_ITEM.getEvent());
            audioPlayer.playItem(context, directive);
        }
    }

    /**
     * True for audio that is playing but ducked, with no speech on top of it.
     */
    private boolean isAudioPlayingAndDucked() {
        return audioPlayer.isPlayingAudio() && !audioPlayer.isPlayingSpeech() && audioPlayer.isAudioDucked();
    }

    /**
     * Transient focus is used for LISTENING, THINKING and SPEAKING. Permanent focus is used for
     * AUDIO.
     */
    private boolean requestTemporaryFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private boolean requestPermanentFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void setVolume(long volume) {
        setVolume(volume, false);
    }

    private void adjustVolume(long adjust) {
        setVolume(adjust, true);
    }

    /**
     * API 23 and above mutes through adjustStreamVolume, older versions through setStreamMute.
     * Listeners hear onVolumeMuted only when the level really changed and now matches the request.
     * Example: unmuting from 0 to 7 notifies false.
     */
    private void setMute(boolean isMute) {
        float oldVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int adjustment = isMute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE;
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, adjustment, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        }
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final float vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        confirmMute(Math.round(VOLUME_ADJUST*vol/max), isMute);
        if (oldVol != vol && (vol == 0 && isMute || vol > 0 && !isMute)) {
            for (PlaybackControllerListener listener : listeners) {
                listener.onVolumeMuted(isMute);
            }
        }
    }

    /**
     * Volumes are 0–100 percents, and adjust adds a signed delta. Example with max 15 and current
     * 6: ADJUST 20 gives 6 + 3 = 9, and SET 50 gives 7.5, cast to index 7, reported as
     * round(46.67) = 47.
     */
    private void setVolume(long volume, boolean adjust) {
        float vol;
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (adjust) {
            vol = vol + (float) volume * max / VOLUME_ADJUST;
        } else {
            vol = (float) volume * max / VOLUME_ADJUST;
        }
        setStreamVolume((int) vol);
        // The level reported is the one the stream took, which stays within 0 and max.
        vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        confirmVolumeChange(Math.round(vol * VOLUME_ADJUST / max), vol == 0);
        for (PlaybackControllerListener listener : listeners) {
            // Listener progress is on a 0–10 scale. For example, 7 of 15 gives 5.
            listener.onVolumeChange(Math.round(vol*VOLUME_ADJUST/max/VOLUME_DIVIDER), (int) vol);
        }
    }

    private void setStreamVolume(int audioVolume) {
        // Updated before the change, so the onChange it triggers normally sees no difference and
        // sends no second volume event.
        previousVolume = audioVolume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioVolume, AudioManager.FLAG_VIBRATE);
    }

    /**
     * Drains mainQueue fully. Only PLAY items are kept, and those already in audioQueue are
     * skipped.
     */
    private void moveToAudioQueue() {
        while (!mainQueue.isEmpty()) {
            Directive directive = mainQueue.poll();
            if (directive.getName() == Name.PLAY && !audioQueue.contains(directive)) {
                audioQueue.add(directive);
            }
        }
    }

    /**
     * Stops but does not release the recorder. Release and nulling happen in onRecordingEnd.
     * onPostListening fires on every call while a recorder exists.
     */
    private void stopAudioRecorder() {
        if (audioRecorder != null) {
            audioRecorder.stop();
            for (PlaybackListeningListener listener : listeningListeners) {
                listener.onPostListening();
            }
        }
    }

    /**
     * Focus is handled even when the state is unchanged. If abandoning focus is refused,
     * hasAudioFocus stays true. Once transient focus is held, a later AUDIO state does not request
     * permanent focus.
     */
    private void notifyListeners(PlaybackState state) {
        if (state == PlaybackState.IDLE) {
            if (hasAudioFocus) {
                if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Log.i(TAG, "Lost Focus");
                    hasAudioFocus = false;
                }
            }
        } else if (!hasAudioFocus) {
            hasAudioFocus = state == PlaybackState.AUDIO ? requestPermanentFocus() : requestTemporaryFocus();
            if (hasAudioFocus) {
                Log.i(TAG, "Has Focus");
            }
        }
        // Listeners hear only real changes, so a repeated state is not sent again.
        if (currentState != state) {
            currentState = state;
            for (PlaybackControllerListener listener : listeners) {
                listener.onStateChange(state);
            }
        }
    }
}
