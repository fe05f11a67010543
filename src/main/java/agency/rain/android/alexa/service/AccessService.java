/*
 * Runs as a foreground service whose lifetime brackets a set of registrations. onCreate injects
 * fields, registers itself with the access controller and posts the notification. It then opens
 * the down channel, subscribes to playback, listening and player callbacks, and may start
 * recognition; onDestroy undoes each of these. Playback and player callbacks rebuild the
 * notification, listening callbacks play tones, and failures and volume changes show toasts. All
 * of this UI work is posted to one main-thread handler.
 */
package agency.rain.android.alexa.service;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.enums.AccessAction;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the down channel open while the app is in the background, with an ongoing notification to
 * talk, control the audio player or close the service. It listens for the wake word when
 * background detection is on, and plays the tones and shows the messages the app screens would.
 */
public class AccessService extends Service implements PlaybackController.PlaybackControllerListener,
        PlaybackController.PlaybackListeningListener, AudioPlayer.AudioPlayerListener {

    /**
     * This one id is used for startForeground and for every later notify, so each update replaces
     * the same notification. An id passed to startForeground must not be 0.
     */
    private static final int NOTIFICATION_ID = 401;
    /**
     * The channel is created in onCreate and handed to the builder, both only on Android O and
     * later.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "ACCESS_NOTIFICATION_CHANNEL";
    /**
     * Differs from the id the home screen uses, so each stops only its own recognition.
     */
    private static final int RECOGNIZER_AUTH_ID = 1;

    @Inject
    PlaybackController playbackController;
    @Inject
    InternalIntents internalIntents;
    @Inject
    PendingIntentUtil pendingIntentUtil;
    @Inject
    AccessController accessController;
    @Inject
    ServiceController serviceController;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    RecognizerController recognizerController;
    @Inject
    ToneUtil toneUtil;
    @Inject
    AppPrefs appPrefs;
    @Inject
    NotificationManager notificationManager;

    /**
     * The handler is bound to the main looper, so posted toasts and notification updates run on
     * the main thread whatever thread reports the event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.get().inject(this);
        accessController.setAccessService(this);

        // On O and later the channel must exist before the first notification, so it is created
        // ahead of startForeground. IMPORTANCE_LOW keeps it from making sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.access_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // buildNotification reads the playback controller and the audio player, so both must
        // already be injected at this point.
        startForeground(NOTIFICATION_ID, buildNotification());

        // The connection stays open for the life of the service. Only a complete stop through
        // stopAccessService closes it.
        serviceController.openDownChannel();
        playbackController.addPlaybackListener(this);
        playbackController.addListeningListener(this);
        audioPlayer.addListener(this);
        // Recognition starts only when background wake word detection is on. onDestroy stops it
        // under the same id either way.
        if (appPrefs.getWakeWordBackgroundDetection()) {
            recognizerController.beginRecognition(RECOGNIZER_AUTH_ID);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service only runs started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops any toast or notify still waiting, so none of them runs after the service is
        // gone and its notification removed.
        handler.removeCallbacksAndMessages(null);
        playbackController.removePlaybackListener(this);
        playbackController.removeListeningListener(this);
        audioPlayer.removeListener(this);
        recognizerController.stopRecognition(RECOGNIZER_AUTH_ID);
        // Passing true removes the notification as the service leaves the foreground.
        stopForeground(true);
        accessController.setAccessService(null);
    }

    /**
     * completeStop is set when the user closes the service, which also closes the down channel.
     * Otherwise the app has come to the foreground and keeps the connection.
     */
    public void stopAccessService(boolean completeStop) {
        if (completeStop) {
            // The channel is closed here, before stopSelf, because onDestroy does not close it.
            serviceController.closeDownChannel(true);
        }
        // stopSelf leads to onDestroy, which undoes what onCreate registered.
        stopSelf();
    }

    @Override
    public void onStateChange(PlaybackState state) {
        updateNotification();
    }

    /**
     * An audio item starting or ending changes the actions even when the playback state does not.
     */
    @Override
    public void playerPrepared(Directive directive, long pendingProgress) {
        updateNotification();
    }

    @Override
    public void itemComplete(Directive directive, long currentProgress) {
        updateNotification();
    }

    @Override
    public void itemStopped(Directive directive, long currentProgress) {
        updateNotification();
    }

    @Override
    public boolean playerError(Directive directive) {
        // This service always answers false to a player error.
        return false;
    }

    @Override
    public void dataError(Directive directive, Exception exception) {
    }

    @Override
    public void playerProgress(Directive directive, long currentProgress, float percentComplete) {
    }

    @Override
    public void onFailure(@NonNull Directive directive) {
        // Only a directive that carries an error shows a toast. An empty or null message falls
        // back to the general error text.
        if (directive.getError() != null) {
            showToast(StringUtils.isEmpty(directive.getError().getMessage())
                    ? getString(R.string.general_error) : directive.getError().getMessage());
        }
    }

    @Override
    public void onVolumeChange(int volumeProgress, int volume) {
        // volumeProgress fills the string's format argument; the volume argument is not used.
        showToast(getString(R.string.volume_change, volumeProgress));
    }

    @Override
    public void onVolumeMuted(boolean isMuted) {
        showToast(getString(isMuted ? R.string.volume_muted : R.string.volume_unmuted));
    }

    @Override
    public void onRecordingRelease() {
    }

    @Override
    public void onBytesRead(byte[] buffer) {
    }

    @Override
    public void onPreListening() {
        // One tone marks the start of listening and the other its end, matching the callback pair.
        toneUtil.playDing(this, Tone.VOICE_LISTENING_ON);
    }

    @Override
    public void onPostListening() {
        toneUtil.playDing(this, Tone.VOICE_LISTENING_OFF);
    }

    /**
     * Posted, so a change made right after the callback (such as clearing the stopped audio item)
     * is already seen when the notification is built.
     */
    private void updateNotification() {
        handler.post(() -> notificationManager.notify(NOTIFICATION_ID, buildNotification()));
    }

    private void showToast(String message) {
        // Posting shows the toast from the main thread whatever thread reported the event.
        handler.post(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * While an audio item is playing or paused the player actions are offered, otherwise the
     * close action. The microphone is always offered.
     */
    private Notification buildNotification() {
        // The state is read once, so the text and the action branch below judge the same state.
        PlaybackState state = playbackController.getCurrentState();
        // The constructor that takes a channel exists only from O, so older versions fall back to
        // the one-argument builder.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                : new Notification.Builder(this);
        // The text reads listening or thinking in those two states and the general access text in
        // every other state. setOngoing keeps the user from swiping it away.
        builder.setSmallIcon(R.drawable.ic_mic_white_24dp)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(state == PlaybackState.LISTENING ? R.string.listening
                        : state == PlaybackState.THINKING ? R.string.thinking
                        : R.string.access_notification_text))
                .setContentIntent(pendingIntentUtil.getContentPendingIntent(this))
                .setOngoing(true);

        // The player actions appear while the state is AUDIO or an item is still held. A paused
        // item therefore keeps them even when another state is current. Once STOP clears the item
        // and the state is no longer AUDIO, the close action returns.
        if (state == PlaybackState.AUDIO || audioPlayer.getCurrentAudioItem() != null) {
            addAction(builder, R.drawable.ic_skip_previous_white_24dp, R.string.access_previous, AccessAction.PREVIOUS);
            // Play and pause swap according to whether audio is actually playing, not according to
            // the playback state.
            if (audioPlayer.isPlayingAudio()) {
                addAction(builder, R.drawable.ic_pause_white_24dp, R.string.access_pause, AccessAction.PAUSE);
            } else {
                addAction(builder, R.drawable.ic_play_arrow_white_24dp, R.string.access_play, AccessAction.PLAY);
            }
            addAction(builder, R.drawable.ic_skip_next_white_24dp, R.string.access_next, AccessAction.NEXT);
            addAction(builder, R.drawable.ic_stop_white_24dp, R.string.stop, AccessAction.STOP);
            addAction(builder, R.drawable.ic_mic_white_24dp, R.string.speak_to_alexa, AccessAction.MICROPHONE);
            // The compact view shows actions 0, 1 and 2, which are previous, play or pause, and
            // next. Stop and the microphone appear only when the notification is expanded.
            builder.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 2));
        } else {
            addAction(builder, R.drawable.ic_mic_white_24dp, R.string.speak_to_alexa, AccessAction.MICROPHONE);
            // Close is offered only in this branch, so the notification cannot close the service
            // while the player controls are shown.
            addAction(builder, R.drawable.ic_clear_white_24dp, R.string.access_close, AccessAction.CLOSE);
        }
        return builder.build();
    }

    private void addAction(Notification.Builder builder, @DrawableRes int icon, @StringRes int title,
            AccessAction accessAction) {
        builder.addAction(new Notification.Action(icon, getString(title),
                internalIntents.getAccessPendingIntent(this, accessAction)));
    }
}
