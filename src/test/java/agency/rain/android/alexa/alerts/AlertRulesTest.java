/*
 * Drives alert handling with SetAlert and DeleteAlert directives on the down channel, plays the
 * system's part by sending scheduled alarm intents and starting the alert service, then checks the
 * events sent back, the stored alerts, the scheduled alarms, the notifications and the players
 * that are sounding. Each test connects first and then relies on the AlertTest helpers. setAlert
 * returns the time cut to whole seconds, await moves the main looper's clock up to wall time, and
 * startService reuses one service controller so later starts reach the same service. A fired
 * alarm's operation has to be sent before startService, because startService waits for the service
 * start the app requests.
 */
package agency.rain.android.alexa.alerts;

import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.service.AlertService;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules alerts rest on: one alert per token, what a SetAlert without a usable time does, what
 * DeleteAlert does for each kind of alert, alarms ringing together and the alerts state the
 * service is told.
 */
public class AlertRulesTest extends AlertTest {

    @Test
    public void setAlertForAKnownTokenMovesItAndWithoutATimeFails() throws Exception {
        connect();
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        // Setting a known token again moves it rather than adding one: both the single stored
        // entry and the single scheduled alarm carry now+600000 cut to whole seconds.
        long at = setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 600000);
        // The store is polled for the new time because a second SetAlertSucceeded for alarm-1
        // could not be told apart from the first one already in the event list.
        await(() -> alertManager().getScheduleTime("alarm-1") == at);
        assertEquals(1, alertManager().findAll().size());
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(at, scheduled.get(0).triggerAtTime);

        // A SetAlert without scheduledTime is answered with SetAlertFailed, stores nothing and
        // leaves the one existing alarm untouched.
        directive("Alerts", "SetAlert", "{\"token\":\"alarm-2\",\"type\":\"ALARM\"}");
        awaitEvent("SetAlertFailed", "alarm-2");
        assertNull(alertManager().getType("alarm-2"));
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void alertsSetInThePastGoOffAtOnce() throws Exception {
        connect();
        // An alarm an hour in the past is still accepted and scheduled at that past time, which
        // the alarm manager treats as already due.
        long at = setAlert("alarm-1", "ALARM", System.currentTimeMillis() - 3600000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        assertEquals(at, alarms().peekNextScheduledAlarm().triggerAtTime);

        // The timer five seconds in the past makes the app start the service with no alarm intent
        // sent, and the timer sounds on the notification stream.
        setAlert("timer-1", "TIMER", System.currentTimeMillis() - 5000);
        AlertService service = startService();
        awaitEvent("AlertStarted", "timer-1");
        assertTrue(ringing(AudioManager.STREAM_NOTIFICATION));
        // The first action of the service's foreground notification stops the ringing timer.
        send(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent);
        awaitEvent("AlertStopped", "timer-1");
        assertFalse(ringing(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void deleteAlertStopsWhatItNamesAndIgnoresUnknownTokens() throws Exception {
        connect();
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        // Firing alarm-1's intent makes the app request the service; the timer set afterwards only
        // counts down while the alarm keeps ringing.
        send(alarms().peekNextScheduledAlarm().operation);
        startService();
        setAlert("timer-1", "TIMER", System.currentTimeMillis() + 600000);
        awaitEvent("SetAlertSucceeded", "timer-1");
        assertTrue(alarmRinging());

        // The unknown token gets no reply at all, which the last assertion checks across every
        // event.
        directive("Alerts", "DeleteAlert", "{\"token\":\"unknown\"}");
        // Deleting the timer reports both DeleteAlertSucceeded and AlertStopped, drops its stored
        // entry and its tagged notification, and leaves the alarm ringing.
        directive("Alerts", "DeleteAlert", "{\"token\":\"timer-1\"}");
        awaitEvent("DeleteAlertSucceeded", "timer-1");
        awaitEvent("AlertStopped", "timer-1");
        assertNull(alertManager().getType("timer-1"));
        assertNull(notification("timer-1"));
        assertTrue(alarmRinging());

        // Deleting the last ringing alert silences it, and the service stops itself.
        directive("Alerts", "DeleteAlert", "{\"token\":\"alarm-1\"}");
        awaitEvent("DeleteAlertSucceeded", "alarm-1");
        assertFalse(alarmRinging());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(VoiceServer.events().toString().contains("unknown"));
    }

    @Test
    public void alarmsRingTogetherUntilTheLastIsStopped() throws Exception {
        connect();
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        setAlert("alarm-2", "ALARM", System.currentTimeMillis() + 180000);
        awaitEvent("SetAlertSucceeded", "alarm-2");
        // getNextScheduledAlarm removes the alarm it returns from the shadow's list, so the second
        // call at the next step fires alarm-2 while alarm-1 still rings.
        send(alarms().getNextScheduledAlarm().operation);
        AlertService service = startService();
        send(alarms().getNextScheduledAlarm().operation);
        awaitEvent("AlertStarted", "alarm-2");
        // The second alarm gets its own notification tagged alarm-2, beside the service's
        // foreground one that shows alarm-1.
        Notification second = await(() -> notification("alarm-2"));
        assertTrue(alarmRinging());

        // Stopping alarm-1 from the foreground notification leaves alarm-2 ringing, and the
        // service keeps running.
        send(action(shadowOf(service).getLastForegroundNotification(), "Stop"));
        awaitEvent("AlertStopped", "alarm-1");
        assertTrue(alarmRinging());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Stopping the last alarm lets the service stop itself; destroyIfStopped then destroys it
        // and clears the controller field, and no notification is left.
        send(action(second, "Stop"));
        awaitEvent("AlertStopped", "alarm-2");
        assertFalse(alarmRinging());
        destroyIfStopped();
        assertNull(this.service);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void otherAudioStaysDuckedUntilNoAlertRings() throws Exception {
        connect();
        setAlert("timer-1", "TIMER", System.currentTimeMillis() - 5000);
        AlertService service = startService();
        awaitEvent("AlertStarted", "timer-1");
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() - 3600000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        // A ringing timer and a ringing alarm together hold other audio down.
        send(alarms().peekNextScheduledAlarm().operation);
        Notification alarm = await(() -> notification("alarm-1"));
        // The speech player is read out of the AudioPlayer by field; its left volume is 0.2 while
        // any alert rings.
        MediaPlayer speech = ReflectionHelpers.getField(get("providesAudioPlayerProvider", AudioPlayer.class), "speechPlayer");
        assertEquals(0.2f, shadowOf(speech).getLeftVolume(), 0);

        // Stopping only the timer keeps the volume at 0.2 because the alarm still rings; it
        // returns to 1 only once the alarm is stopped as well.
        send(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent);
        awaitEvent("AlertStopped", "timer-1");
        assertEquals(0.2f, shadowOf(speech).getLeftVolume(), 0);
        send(action(alarm, "Stop"));
        awaitEvent("AlertStopped", "alarm-1");
        assertEquals(1f, shadowOf(speech).getLeftVolume(), 0);
    }

    @Test
    public void alarmOnUnreadableStorageWithNoDefaultSoundStillGoesOff() throws Exception {
        connect();
        // The system has no default alarm sound, and the saved default ringtone points at external
        // media, yet the alarm still starts and posts its foreground notification.
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, null);
        get("prefsProvider", Prefs.class).saveDefaultAlarmRingtone("content://media/external/audio/media/5");
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        send(alarms().getNextScheduledAlarm().operation);
        AlertService service = startService();
        awaitEvent("AlertStarted", "alarm-1");
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    @Config(qualifiers = "+ar-rEG")
    public void serviceIsToldTheStoredAndRingingAlerts() throws Exception {
        connect();
        setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        send(alarms().peekNextScheduledAlarm().operation);
        startService();
        long at = setAlert("alarm-2", "ALARM", System.currentTimeMillis() + 1200000);
        awaitEvent("SetAlertSucceeded", "alarm-2");
        // Events are cleared so that the search below can only find the SynchronizeState sent
        // after the app reconnects.
        VoiceServer.clearEvents();

        // the app coming to the front checks its directives and connects again
        open(MainActivity.class, new Intent(app, MainActivity.class));
        JsonNode sync = await(() -> VoiceServer.events().stream()
                .filter(event -> event.path("event").path("header").path("name").asText().equals("SynchronizeState"))
                .findFirst().orElse(null));
        JsonNode alerts = null;
        // The loop picks the AlertsState entry out of the SynchronizeState context.
        for (JsonNode state : sync.path("context")) {
            if (state.path("header").path("name").asText().equals("AlertsState")) {
                alerts = state.path("payload");
            }
        }
        // allAlerts lists both stored alarms, while activeAlerts lists only alarm-1, the one
        // ringing.
        assertEquals(Arrays.asList("alarm-1", "alarm-2"), alerts.path("allAlerts").findValuesAsText("token"));
        assertEquals(Collections.singletonList("alarm-1"), alerts.path("activeAlerts").findValuesAsText("token"));
        // alarm-2's scheduledTime is iso(at), where at is now+1200000 cut to whole seconds.
        assertEquals(iso(at), alerts.path("allAlerts").get(1).path("scheduledTime").asText());
    }
}
