package agency.rain.android.alexa.alerts;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.service.AlertService;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.Host;
import standin.VoiceServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alerts arrive as directives on the down channel; the system's part (alarm clock, starting the
 * alert service, notification actions) is played as the system plays it.
 */
public abstract class AlertTest extends JobTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    protected ServiceController<AlertService> service;

    /**
     * The device has a default alarm and notification sound; every player the app makes is kept.
     */
    @Before
    public void setUpSounds() {
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, "content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, "content://media/internal/audio/media/8");
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * A SetAlert for the given time, which is cut to whole seconds as the service sends it.
     */
    protected static long setAlert(String token, String type, long at) {
        directive("Alerts", "SetAlert", "{\"token\":\"" + token + "\",\"type\":\"" + type + "\",\"scheduledTime\":\"" + iso(at) + "\"}");
        return at / 1000 * 1000;
    }

    protected static String iso(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /**
     * Like Host.await, with the looper's clock kept up with the wall time the app reads, so
     * countdowns end when their scheduled time comes.
     */
    protected static <T> T await(Supplier<T> condition) {
        T value = Host.await(() -> {
            ShadowLooper.idleMainLooper(Math.max(0, System.currentTimeMillis() - ShadowSystem.currentTimeMillis()), TimeUnit.MILLISECONDS);
            return condition.get();
        }, 200);
        assertNotNull("condition not met", value);
        return value;
    }

    protected static void awaitEvent(String name, String token) {
        await(() -> VoiceServer.events().stream().anyMatch(event -> event.path("event").path("header").path("name").asText().equals(name)
                && event.path("event").path("payload").path("token").asText().equals(token)));
    }

    protected AlertManager alertManager() {
        return get("alertManagerProvider", AlertManager.class);
    }

    protected ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    /**
     * The system starts the service the app asked for; when the service has stopped itself the
     * system destroys it.
     */
    protected AlertService startService() {
        Intent intent = await(() -> shadowOf(app).getNextStartedService());
        if (service == null) {
            service = Robolectric.buildService(AlertService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        return service.get();
    }

    protected void destroyIfStopped() {
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
    }

    protected static void send(PendingIntent intent) throws Exception {
        intent.send();
        Host.await(() -> null, 2);
    }

    protected List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * The alert notification with the given tag; null for the service's own.
     */
    protected Notification notification(String tag) {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(tag, 201);
    }

    /**
     * The text of each row of the alerts list.
     */
    protected static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.listAlerts);
        return list == null ? Collections.emptyList() : texts(list, R.id.txtAlert);
    }

    protected boolean ringing(int stream) {
        for (MediaPlayer player : players) {
            if (shadowOf(player).getTheAudioStreamType() == stream && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
                    && player.isLooping()) {
                return true;
            }
        }
        return false;
    }

    protected boolean alarmRinging() {
        return ringing(AudioManager.STREAM_ALARM);
    }
}
