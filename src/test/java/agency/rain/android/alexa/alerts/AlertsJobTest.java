/*
 * Follows alerts from the voice service through to what the user sees. An alarm is scheduled as an
 * alarm clock, rings and is stopped from its notification. Timers count down in notifications and
 * in the main screen's alerts list, and are cancelled or stopped from either place. DeleteAlert
 * unschedules an alarm, the list orders alarms by time, and after a boot alarms are set again.
 * Every test follows the same order: connect, send directives, wait for the matching event, then
 * play the system's part through the AlertTest helpers.
 */
package agency.rain.android.alexa.alerts;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.service.AlertService;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: alerts from the voice service, as the user and the service see them.
 */
public class AlertsJobTest extends AlertTest {

    @Test
    public void alarmIsScheduledAndRingsUntilStopped() throws Exception {
        connect();
        // at is cut to whole seconds. Both the trigger time and the alarm clock info carry it, so
        // the alarm is set as an alarm clock.
        long at = setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        assertEquals(Type.ALARM, alertManager().getType("alarm-1"));
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(at, alarm.getAlarmClockInfo().getTriggerTime());

        // Sending the alarm's intent makes the app request the service. Once started, the service
        // sends AlertStarted and AlertEnteredForeground and posts a foreground notification with
        // the alarm title.
        send(alarm.operation);
        AlertService service = startService();
        awaitEvent("AlertStarted", "alarm-1");
        awaitEvent("AlertEnteredForeground", "alarm-1");
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Voice Client alarm", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(alarmRinging());

        // The Stop action silences the alarm and deletes its stored entry; the service stops
        // itself, and after it is destroyed no notification remains.
        send(action(notification, "Stop"));
        awaitEvent("AlertStopped", "alarm-1");
        assertFalse(alarmRinging());
        assertNull(alertManager().getType("alarm-1"));
        destroyIfStopped();
        assertNull(this.service);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void timersCountDownRingAndAreStoppedOrCancelled() throws Exception {
        connect();
        // No alarm is sent for a timer: the app starts the service itself, so startService can
        // come before the success event.
        setAlert("timer-1", "TIMER", System.currentTimeMillis() + 600000);
        AlertService service = startService();
        awaitEvent("SetAlertSucceeded", "timer-1");
        // Because the time is cut down to whole seconds, under 600000 ms are left, so the untagged
        // service notification shows 9 minutes.
        await(() -> text(notification(null)).equals("9 minutes"));

        // The notification's content intent opens MainActivity, whose alerts list shows the same
        // countdown.
        send(notification(null).contentIntent);
        Intent launch = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        MainActivity activity = open(MainActivity.class, launch);
        await(() -> rows(activity).equals(Collections.singletonList("9 minutes")));

        // The five-second timer is matched by "[1-4] seconds?", which allows one to four seconds,
        // singular or plural; as the sooner alert it sorts to row 0.
        setAlert("timer-2", "TIMER", System.currentTimeMillis() + 5000);
        awaitEvent("SetAlertSucceeded", "timer-2");
        await(() -> text(notification("timer-2")).matches("[1-4] seconds?"));
        await(() -> rows(activity).size() == 2 && rows(activity).get(0).matches("[1-4] seconds?"));

        // Cancel on the service notification, which shows timer-1, stops it before it rings,
        // removes it from the store and from the list.
        send(action(notification(null), "Cancel"));
        awaitEvent("AlertStopped", "timer-1");
        assertNull(alertManager().getType("timer-1"));
        await(() -> rows(activity).size() == 1);

        // await keeps the looper's clock up with wall time, so timer-2's countdown ends; the
        // service notification and its row then read "Timer finished".
        awaitEvent("AlertStarted", "timer-2");
        assertEquals("Timer finished", text(notification(null)));
        assertTrue(ringing(AudioManager.STREAM_NOTIFICATION));
        await(() -> rows(activity).get(0).equals("Timer finished"));

        // The finished timer's row shows a Stop button; clicking it stops the sound, empties the
        // list and lets the service stop itself.
        View row = ((RecyclerView) activity.findViewById(R.id.listAlerts)).getChildAt(0);
        View stop = row.findViewById(R.id.btnStop);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        awaitEvent("AlertStopped", "timer-2");
        assertFalse(ringing(AudioManager.STREAM_NOTIFICATION));
        await(() -> rows(activity).isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void deleteAlertUnschedulesTheAlarm() throws Exception {
        connect();
        long at = setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        setAlert("alarm-2", "ALARM", System.currentTimeMillis() + 240000);
        awaitEvent("SetAlertSucceeded", "alarm-2");

        // Deleting the later alarm leaves only alarm-1's alarm scheduled, at its own time.
        directive("Alerts", "DeleteAlert", "{\"token\":\"alarm-2\"}");
        awaitEvent("DeleteAlertSucceeded", "alarm-2");
        assertNull(alertManager().getType("alarm-2"));
        List<ScheduledAlarm> left = alarms().getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(at, left.get(0).triggerAtTime);
    }

    @Test
    public void alertsListShowsStoredAlerts() throws Exception {
        connect();
        // The later alarm is set first, so a list in set order would fail; rows come sooner first,
        // formatted as "EEE h:mm a" in the default locale.
        long later = setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 7200000);
        long sooner = setAlert("alarm-2", "ALARM", System.currentTimeMillis() + 3600000);
        awaitEvent("SetAlertSucceeded", "alarm-1");
        awaitEvent("SetAlertSucceeded", "alarm-2");

        // The activity is opened with the notification launcher action rather than its class.
        MainActivity activity = open(MainActivity.class, new Intent(app.getString(R.string.notification_alert_launcher)));
        await(() -> rows(activity).size() == 2);
        DateFormat format = new SimpleDateFormat("EEE h:mm a");
        assertEquals(Arrays.asList(format.format(sooner), format.format(later)), rows(activity));
    }

    @Test
    public void alarmsAreSetAgainAfterReboot() throws Exception {
        connect();
        long at = setAlert("alarm-1", "ALARM", System.currentTimeMillis() + 120000);
        // Two days past, an hour past, and a future timer each take a different path after boot.
        setAlert("alarm-old", "ALARM", System.currentTimeMillis() - 2 * AlarmManager.INTERVAL_DAY);
        setAlert("alarm-past", "ALARM", System.currentTimeMillis() - 3600000);
        setAlert("timer-1", "TIMER", System.currentTimeMillis() + 600000);
        // Waiting for the last directive's entry means all four have been handled.
        await(() -> alertManager().getType("timer-1"));
        // the system forgets its alarms and this job when it restarts
        app.getSystemService(JobScheduler.class).cancelAll();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            app.getSystemService(AlarmManager.class).cancel(alarm.operation);
            alarm.operation.cancel();
        }

        // After boot only alarm-1 is scheduled again. alarm-old is dropped from the store,
        // alarm-past and the timer stay stored, and exactly one job is pending.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = await(() -> alarms().peekNextScheduledAlarm());
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertNull(alertManager().getType("alarm-old"));
        assertEquals(Type.ALARM, alertManager().getType("alarm-past"));
        assertEquals(Type.TIMER, alertManager().getType("timer-1"));
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }
}
