/*
 * Runs countdown timers and rings alarms as a foreground service, each alert keyed by its token.
 * onStartCommand binds the intent extras and starts the first alert as the foreground
 * notification, while startNewAlert adds further alerts on the main thread, each with its own
 * tagged notification. Shared state tracks which timers are counting (countDownMap), which timers
 * are ringing (finishedTimers), which alarms are ringing (activeRunningAlarms) and a notification
 * builder per token; one MediaPlayer per alert kind is shared by all ringing alerts of that kind.
 * Ringing ducks other audio, and stopping the last alert un-ducks it, may close the down channel
 * and stops the service. Each state change is reported as an event through serviceController and
 * to the registered listeners.
 */
package agency.rain.android.alexa.voice.service;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;
import agency.rain.android.alexa.voice.util.RingtoneUtil;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

/**
 * Receives onTick and onFinish from one TimerCounter per running timer; the tag passed back
 * identifies which timer fired.
 */
public class AlertService extends Service implements TimerCounter.TimerListener {

    /**
     * These keys must stay equal to the literals that AlertService$$IntentAdapter checks, or
     * binding throws.
     */
    public static final String EXTRA_SCHEDULE_TIMESTAMP = "EXTRA_SCHEDULE_TIMESTAMP";
    public static final String EXTRA_TOKEN = "EXTRA_TOKEN";

    private static final long ONE_SECOND_IN_MILLIS = 1000;
    /**
     * Thresholds that pick the hours, minutes or seconds wording in setTimerNotificationContent.
     */
    private static final long SIXTY_MINUTES_IN_MILLIS = 3600000;
    private static final long SIXTY_SECONDS_IN_MILLIS = 60000;
    /**
     * The foreground notification is posted untagged under this id, and every other alert is
     * posted with its token as tag, so each (tag, id) pair stays distinct.
     */
    private static final int NOTIFICATION_ID = 201;
    private static final String NOTIFICATION_CHANNEL_ID = "ALERT_NOTIFICATION_CHANNEL";
    private static final String TAG = "AlertService";

    /**
     * startNewAlert posts onto this handler so that its work touches the maps and lists on the
     * main thread, like the service callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An entry is removed only by stopTimer, not when the timer finishes, so a finished but still
     * ringing timer keeps finishAlert from stopping the service.
     */
    private HashMap<String, TimerCounter> countDownMap = new HashMap<>();

    /**
     * Exactly one of these builders is also mainNotification, the one shown through
     * startForeground.
     */
    private HashMap<String, Notification.Builder> notifications = new HashMap<>();

    /**
     * Tokens of finished timers whose sound is playing; the shared timer player is released when
     * this list empties.
     */
    private List<String> finishedTimers = new ArrayList<>();

    private List<String> activeRunningAlarms = new ArrayList<>();

    private List<OnAlertUpdateListener> alertUpdateListeners = new ArrayList<>();

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    ServiceController serviceController;

    @Inject
    PlaybackController playbackController;

    @Inject
    AlertManager alertManager;

    @Inject
    AlertController alertController;

    @Inject
    EventUtil eventUtil;

    @Inject
    NotificationManager notificationManager;

    @Inject
    RingtoneUtil ringtoneUtil;

    @Inject
    PendingIntentUtil pendingIntentUtil;

    @Inject
    Prefs prefs;

    @Inject
    AudioManager audioManager;

    /**
     * Filled by PocketKnife in onStartCommand, so they describe only the alert of the latest start
     * command.
     */
    @BindExtra(EXTRA_TOKEN)
    String tokenExtra;

    @BindExtra(EXTRA_SCHEDULE_TIMESTAMP)
    long timeStampExtra;

    /**
     * Used by AlertService_Factory; when Android creates the service, the injected fields are
     * filled in onCreate instead.
     */
    @Inject
    public AlertService() {
    }

    /**
     * Created by the first timer that finishes and shared by later ones until finishedTimers
     * empties.
     */
    private MediaPlayer timerMediaPlayer;
    private MediaPlayer alarmMediaPlayer;
    /**
     * Posted untagged with NOTIFICATION_ID; every other builder is posted with its token as tag,
     * and code compares builders against this one by identity to choose between the two.
     */
    private Notification.Builder mainNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onStartCommand, which uses serviceController, alertManager and
        // alertController straight away.
        LibraryInjector.get().inject(this);

        // On Android O and later, builders made with NOTIFICATION_CHANNEL_ID need this channel to
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.alexa_alerts), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; in that case no alert is started and nothing
        // is posted.
        if (intent != null) {
            PocketKnife.bindExtras(this, intent);
            serviceController.openDownChannel();
            alertController.setAlertService(this);

            // Any type other than TIMER is treated as an alarm.
            mainNotification = (alertManager.getType(tokenExtra) == Type.TIMER)
                    ? startTimer(tokenExtra, timeStampExtra) : setOffAlarm(tokenExtra);
            // Every start command with an intent makes its alert the foreground notification and
            // replaces mainNotification.
            startForeground(NOTIFICATION_ID, mainNotification.build());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the controller so that it stops calling into a destroyed service.
        alertController.setAlertService(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTick(String tag, long millisUntilFinished) {
        setTimerNotificationContent(tag, millisUntilFinished);
    }

    @Override
    public void onFinish(String tag) {
        // The builder is null when the timer's notification was already removed, for example by
        // cancelTimer.
        Notification.Builder builder = notifications.get(tag);
        if (builder != null) {
            // Swaps the Cancel action for Stop. If the reflection fails, Cancel stays and Stop is
            // appended after it.
            clearActions(builder);
            builder.setContentText(getString(R.string.timer_finished));
            builder.addAction(new Notification.Action(R.drawable.ic_clear_white_24dp, getString(R.string.stop), pendingIntentUtil.getStopAlertPendingIntent(this, tag)));
            // Reposts the same way the builder was first shown, untagged for the foreground
            // notification and tagged otherwise, so the existing notification is replaced rather
            // than duplicated.
            if(builder == mainNotification) {
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            } else {
                notificationManager.notify(tag, NOTIFICATION_ID, buildNotification(builder));
            }
        }

        finishedTimers.add(tag);

        serviceController.sendEvent(eventUtil.getAlertStartedEvent(tag));
        // The alert counts as foreground only when no audio item is playing.
        serviceController.sendEvent(playbackController.getCurrentState() ==
                PlaybackState.IDLE ? eventUtil.getAlertEnteredForegroundEvent(tag) : eventUtil.getAlertEnteredBackgroundEvent(tag));
        duckOtherAudio(AudioManager.STREAM_NOTIFICATION);
        playTimerSound(tag);

        for (OnAlertUpdateListener alertUpdateListener : alertUpdateListeners) {
            alertUpdateListener.onTimerFinished(tag);
        }
    }

    // Resets the builder's private action list via reflection
    private void clearActions(Notification.Builder builder) {
        try {
            // Relies on the private field name mActions; if it is missing, the exception is
            // swallowed and the actions accumulate.
            Field field = builder.getClass().getDeclaredField("mActions");
            field.setAccessible(true);
            field.set(builder, new ArrayList<Notification.Action>());
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
    }

    /**
     * A timer still in countDownMap, whether counting or ringing, is cancelled and sent through
     * stopTimer, which reports AlertStopped. An unknown tag only reports AlertStopped.
     */
    public void cancelTimer(String tag, boolean fromClient) {
        if (countDownMap.get(tag) != null) {
            countDownMap.get(tag).cancel();
            stopTimer(tag);
        } else {
            serviceController.sendEvent(eventUtil.getAlertStoppedEvent(tag));
        }

        // Do not send this event again if it was called from the client
        if (!fromClient) {
            serviceController.sendEvent(eventUtil.getDeleteAlertSucceededEvent(tag));
        }
    }

    public void stopTimer(String tag) {
        // This must run first, because it removes the tag from finishedTimers before the emptiness
        // check below reads the list.
        stopTimerSoundIfNecessary(tag);
        // Other audio stays ducked while another timer or an alarm still rings.
        if (finishedTimers.isEmpty() && activeRunningAlarms.isEmpty()) {
            unDuckOtherAudio();
        }

        if (countDownMap.containsKey(tag)) {
            countDownMap.remove(tag);
        }

        // finishAlert can stop the service when this was the last timer and no alarm rings.
        finishAlert(tag);

        // Reported even for a tag that was never running.
        serviceController.sendEvent(eventUtil.getAlertStoppedEvent(tag));
    }

    /**
     * Duplicates are skipped one by one through the single-listener overload.
     */
    public void addAlertUpdateListener(List<OnAlertUpdateListener> alertUpdateListeners) {
        for (OnAlertUpdateListener alertUpdateListener : alertUpdateListeners) {
            addAlertUpdateListener(alertUpdateListener);
        }
    }

    public void removeAlertUpdateListener(List<OnAlertUpdateListener> alertUpdateListeners) {
        for (OnAlertUpdateListener alertUpdateListener : alertUpdateListeners) {
            removeAlertUpdateListener(alertUpdateListener);
        }
    }

    public void addAlertUpdateListener(OnAlertUpdateListener alertUpdateListener) {
        if (!alertUpdateListeners.contains(alertUpdateListener)) {
            alertUpdateListeners.add(alertUpdateListener);
        }
    }

    public void removeAlertUpdateListener(OnAlertUpdateListener alertUpdateListener) {
        if (alertUpdateListeners.contains(alertUpdateListener)) {
            alertUpdateListeners.remove(alertUpdateListener);
        }
    }

    public void startNewAlert(final String token, final long timeStamp) {
        // Returns before the alert starts; the type lookup and the setup run later on the main
        // looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Notification.Builder builder = (alertManager.getType(token) == Type.TIMER) ?
                        startTimer(token, timeStamp) : setOffAlarm(token);
                // Posted tagged and built with FLAG_NO_CLEAR and FLAG_ONGOING_EVENT, alongside the
                // untagged foreground notification.
                notificationManager.notify(token, NOTIFICATION_ID, buildNotification(builder));
            }
        });
    }

    public boolean hasRingingTimer() {
        return !finishedTimers.isEmpty();
    }

    public boolean hasRingingAlarm() {
        return !activeRunningAlarms.isEmpty();
    }

    public Notification.Builder setOffAlarm(final String token) {
        // Guards against duplicates, so one stopActiveAlarm call removes the token completely.
        if (!activeRunningAlarms.contains(token)) {
            activeRunningAlarms.add(token);
        }

        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        }
        else
        {
            builder = new Notification.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_alarm_white_24dp)
                .setContentTitle(getString(R.string.alarm, getString(R.string.alert_notification_title)))
                .setContentIntent(pendingIntentUtil.getAlertPendingIntent(this))
                .addAction(new Notification.Action(R.drawable.ic_clear_white_24dp,
                        getString(R.string.stop), pendingIntentUtil.getStopAlertPendingIntent(this, token)));

        // A repeated call for the same token replaces the earlier builder.
        notifications.put(token, builder);

        for (OnAlertUpdateListener alertUpdateListener : alertUpdateListeners) {
            alertUpdateListener.onAlarm(token);
        }

        // Other audio is ducked even if the alarm sound later fails to start.
        duckOtherAudio(AudioManager.STREAM_ALARM);

        // Only the first ringing alarm creates the player; later alarms share the sound that is
        // already playing.
        if (alarmMediaPlayer == null) {
            alarmMediaPlayer = new MediaPlayer();

            try {
                // When no usable URI is found, the player exists but never starts, and stays until
                // the last alarm stops.
                final Uri alarmUri = checkIfValidRingtone(prefs.getDefaultAlarmRingtoneUri(this), RingtoneManager.TYPE_ALARM);
                if (alarmUri != null) {
                    alarmMediaPlayer.setDataSource(this, alarmUri);
                    alarmMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                    alarmMediaPlayer.setLooping(true);
                    alarmMediaPlayer.prepare();
                    alarmMediaPlayer.start();
                }
            } catch (IOException exp) {
                Log.e(TAG, exp.getMessage(), exp);
                // On failure this alarm is stopped at once: it leaves activeRunningAlarms, the
                // player is released if no other alarm rings, and finishAlert runs.
                stopActiveAlarm(token);
            }
        }

        return builder;
    }

    public void stopActiveAlarm(String token) {
        if (activeRunningAlarms.contains(token)) {
            activeRunningAlarms.remove(token);
        }

        // The shared player is released only after the last ringing alarm stops, also when it
        // never started.
        if (alarmMediaPlayer != null && activeRunningAlarms.isEmpty()) {
            if (alarmMediaPlayer.isPlaying()) {
                alarmMediaPlayer.stop();
            }
            alarmMediaPlayer.release();
            alarmMediaPlayer = null;
        }

        if (serviceController != null) {
            // Reported even when the token was not ringing.
            serviceController.sendEvent(eventUtil.getAlertStoppedEvent(token));
        }

        finishAlert(token);
    }

    /**
     * Lowers this service's own players and reports each ringing alert as in the background. If
     * both players are playing, each tag's event is sent twice, once per player.
     */
    public void duckVolume() {
        duckVolume(timerMediaPlayer);
        duckVolume(alarmMediaPlayer);
    }

    public void unDuckVolume() {
        unDuckVolume(timerMediaPlayer);
        unDuckVolume(alarmMediaPlayer);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the service's state.
     */
    public List<String> getFinishedTimers() {
        return finishedTimers;
    }

    public List<String> getActiveRunningAlarms() {
        return activeRunningAlarms;
    }

    public void stopAlertService() {
        // Iterates over copies, because cancelTimer, stopTimer and stopActiveAlarm remove entries
        // from these collections; iterating the originals would throw
        // ConcurrentModificationException.
        for (String tag : new ArrayList<>(countDownMap.keySet())) {
            cancelTimer(tag, true);
        }

        for (String tag : new ArrayList<>(finishedTimers)) {
            stopTimer(tag);
        }

        for (String tag : new ArrayList<>(activeRunningAlarms)) {
            stopActiveAlarm(tag);
        }

        // finishAlert may already have called stopForeground(false). This call also removes the
        // notification.
        stopForeground(true);
        stopSelf();
    }

    @Nullable
    private Uri checkIfValidRingtone(Uri ringtone, int ringtoneType) {
        // Only a URI that has an "external" path segment and is read without storage permission is
        // replaced. For example, a URI with segments external, audio, media and 5 falls back to
        // the system default for the type, or to ringtoneUtil's first ringtone when that default
        // is null or is the same URI. A null input is returned as null.
        if (ringtone != null && !hasExternalStoragePermission() && ringtone.getPathSegments().contains("external")) {
            Uri actualRingtone = RingtoneManager.getActualDefaultRingtoneUri(this, ringtoneType);

            if (actualRingtone == null || actualRingtone.equals(ringtone)) {
                return ringtoneUtil.getFirstRingtone(this, ringtoneType);
            }

            return actualRingtone;
        }

        return ringtone;
    }

    private void duckVolume(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Uses the same DUCK_VOLUME that duckOtherAudio applies to other audio.
            mediaPlayer.setVolume(PlaybackController.DUCK_VOLUME, PlaybackController.DUCK_VOLUME);

            if (serviceController != null) {
                for (String tag : finishedTimers) {
                    serviceController.sendEvent(eventUtil.getAlertEnteredBackgroundEvent(tag));
                }
                for (String tag : activeRunningAlarms) {
                    serviceController.sendEvent(eventUtil.getAlertEnteredBackgroundEvent(tag));
                }
            }
        }
    }

    private void unDuckVolume(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(1, 1);

            if (serviceController != null) {
                for (String tag : finishedTimers) {
                    serviceController.sendEvent(eventUtil.getAlertEnteredForegroundEvent(tag));
                }
                for (String tag : activeRunningAlarms) {
                    serviceController.sendEvent(eventUtil.getAlertEnteredForegroundEvent(tag));
                }
            }
        }
    }

    private void duckOtherAudio(int stream) {
        // Uses a null listener, which matches the abandonAudioFocus(null) call in
        // unDuckOtherAudio.
        audioManager.requestAudioFocus(null, stream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

        playbackController.pauseAudioItem(PlaybackController.DUCK_VOLUME);
        audioPlayer.duckSpeech(PlaybackController.DUCK_VOLUME);
    }

    private void unDuckOtherAudio() {
        audioManager.abandonAudioFocus(null);

        playbackController.playAudioItem();
        audioPlayer.unDuckSpeech();
    }

    private void playTimerSound(String tag) {
        // The first ringing timer creates the player; later finished timers reuse the sound that
        // is already looping.
        if (timerMediaPlayer == null) {
            timerMediaPlayer = new MediaPlayer();

            try {
                final Uri timerUri = checkIfValidRingtone(prefs.getDefaultTimerRingtoneUri(this), RingtoneManager.TYPE_NOTIFICATION);
                if (timerUri != null) {
                    timerMediaPlayer.setDataSource(getApplicationContext(), timerUri);
                    timerMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    timerMediaPlayer.setLooping(true);
                    timerMediaPlayer.prepare();
                    timerMediaPlayer.start();
                }
            } catch (IOException exp) {
                Log.e(TAG, exp.getMessage(), exp);
                // On failure the timer is stopped, which also releases the player because
                // finishedTimers no longer holds this tag.
                stopTimer(tag);
            }
        }
    }

    /**
     * Checks whether the user has given the READ_EXTERNAL_STORAGE permission
     *
     * @return true if the permission has been granted, otherwise false
     */
    private boolean hasExternalStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void stopTimerSoundIfNecessary(String tag) {
        if (finishedTimers.contains(tag)) {
            finishedTimers.remove(tag);
        }

        // The shared timer player is released only after the last ringing timer stops, also when
        // it never started.
        if (timerMediaPlayer != null && finishedTimers.isEmpty()) {
            if (timerMediaPlayer.isPlaying()) {
                timerMediaPlayer.stop();
            }
            timerMediaPlayer.release();
            timerMediaPlayer = null;
        }
    }

    private Notification.Builder startTimer(final String tag, long time) {
        // A repeated start for a running token keeps its counter, but below it still gets a fresh
        // builder that replaces the old entry in notifications.
        if (countDownMap.get(tag) == null) {
            // The difference from now gives the countdown length; for example, a timestamp 90,000
            // ms ahead gives a 90 s countdown ticking every 1000 ms.
            long millisInFuture = time - System.currentTimeMillis();
            final TimerCounter countDownTimer = new TimerCounter(tag, this, millisInFuture, ONE_SECOND_IN_MILLIS);
            countDownMap.put(tag, countDownTimer);
            countDownTimer.start();
            serviceController.sendEvent(eventUtil.getSetAlertSucceededEvent(tag));
        }

        return getTimerNotificationBuilder(tag);
    }

    private void finishAlert(String tag) {
        // Removes the notification first, so removeNotification can still promote another alert
        // while the map holds this one.
        if (notifications.get(tag) != null) {
            removeNotification(tag);
        }

        // Ringing timers stay in countDownMap until stopped, so the service ends only after every
        // timer and alarm has been stopped.
        if (countDownMap.isEmpty() && activeRunningAlarms.isEmpty()) {
            if (finishedTimers.isEmpty()) {
                unDuckOtherAudio();
            }

            // The down channel stays open while an activity of the app is visible.
            if (getApplication() instanceof VoiceApp && !((VoiceApp) getApplication()).isActivityVisible()) {
                serviceController.closeDownChannel();
            }

            // The false argument keeps the last notification posted while the service leaves the
            // foreground state.
            stopForeground(false);
            stopSelf();
        }
    }

    private void removeNotification(final String tag) {
        // When the foreground alert goes while others remain, another builder is promoted. For
        // example, with foreground A and tagged B, stopping A reposts B untagged under
        // NOTIFICATION_ID, cancels B's tagged copy so it is not shown twice, and drops A from the
        // map.
        if (notifications.get(tag) == mainNotification && notifications.size() > 1) {
            for (Map.Entry<String, Notification.Builder> entry : notifications.entrySet()) {
                if (entry.getValue() != mainNotification) {
                    mainNotification = entry.getValue();
                    startForeground(NOTIFICATION_ID, entry.getValue().build());
                    notificationManager.cancel(entry.getKey(), NOTIFICATION_ID);
                    break;
                }
            }
            notifications.remove(tag);
        } else {
            notificationManager.cancel(tag, NOTIFICATION_ID);
            notifications.remove(tag);
        }
    }

    private void setTimerNotificationContent(final String tag, long millisUntilFinished) {
        final StringBuilder timeRemaining = new StringBuilder();
        // Counts are truncated, not rounded. For example, 5,430,000 ms gives 1 hour and 30
        // minutes, 150,000 ms gives 2 minutes, and 45,500 ms gives 45 seconds.
        if (millisUntilFinished > SIXTY_MINUTES_IN_MILLIS) {
            final int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
            timeRemaining.append(getResources().getQuantityString(R.plurals.n_hours_remaining, hours, hours));
            final int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
            if (minutes > 0) {
                timeRemaining.append(" ");
                timeRemaining.append(getResources().getQuantityString(R.plurals.n_minutes_remaining, minutes, minutes));
            }
        } else if (millisUntilFinished > SIXTY_SECONDS_IN_MILLIS) {
            final int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1));
            timeRemaining.append(getResources().getQuantityString(R.plurals.n_minutes_remaining, minutes, minutes));
        } else {
            final int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
            timeRemaining.append(getResources().getQuantityString(R.plurals.n_seconds_remaining, seconds, seconds));
        }

        // Identity comparison chooses the untagged foreground post or the tagged post, matching
        // how the notification was first shown.
        if (notifications.get(tag) != null && notifications.get(tag) == mainNotification) {
            notificationManager.notify(NOTIFICATION_ID,
                    notifications.get(tag).setContentText(timeRemaining).build());
        } else if (notifications.get(tag) != null) {
            notificationManager.notify(tag, NOTIFICATION_ID,
                    buildNotification(notifications.get(tag).setContentText(timeRemaining)));
        }

        // Notify listeners of the time remaining
        if (notifications.get(tag) != null) {
            for (OnAlertUpdateListener alertUpdateListener : alertUpdateListeners) {
                alertUpdateListener.onTimerTick(tag, timeRemaining.toString());
            }
        }
    }

    private Notification buildNotification(Notification.Builder builder) {
        Notification notification = builder.build();
        // Assignment replaces every flag the builder set rather than adding to them, which leaves
        // the notification ongoing and not clearable.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    private Notification.Builder getTimerNotificationBuilder(String tag) {
        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        }
        else
        {
            builder = new Notification.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_timer_white_24dp)
                .setContentTitle(getString(R.string.timer, getString(R.string.alert_notification_title)))
                .setContentIntent(pendingIntentUtil.getAlertPendingIntent(this))
                .addAction(new Notification.Action(R.drawable.ic_clear_white_24dp,
                        getString(R.string.cancel), pendingIntentUtil.getCancelTimerPendingIntent(this, tag)));

        // Replaces any earlier builder for this tag, so later updates go to the new one.
        notifications.put(tag, builder);

        return builder;
    }

    /**
     * Callbacks run synchronously inside the service methods that trigger them, and the tag is the
     * alert's token.
     */
    public interface OnAlertUpdateListener {

        void onTimerTick(String tag, String timeRemaining);

        void onTimerFinished(String tag);

        void onAlarm(String tag);
    }
}
