package agency.rain.android.alexa.access;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.service.AccessService;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.controller.ServiceController;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: in the background the access service keeps the app connected, and its notification
 * talks, controls the player and closes it.
 */
public class AccessServiceTest extends JobTest {

    /**
     * Pausing and stopping MainActivity is what makes the app ask for the service; the idle
     * notification offers only speak and close.
     */
    @Test
    public void inTheBackgroundTheNotificationTalksAndCloses() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main.pause().stop();
        AccessService service = startedService();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Arrays.asList(app.getString(R.string.speak_to_alexa), app.getString(R.string.access_close)), titles(shown));

        action(notification(), app.getString(R.string.speak_to_alexa)).send();
        // The speak action should switch the notification text to the listening string.
        assertNotNull(Host.await(() -> app.getString(R.string.listening).equals(text(notification())), 100));
        // Up to 300 steps for the whole exchange to end with SpeechFinished; a Recognize event
        // must have been sent along the way.
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 300));
        assertTrue(VoiceServer.eventNames().contains("SpeechRecognizer.Recognize"));

        action(notification(), app.getString(R.string.access_close)).send();
        // Close stops the service itself and also closes the down channel, unlike returning to the
        // app.
        assertNotNull(Host.await(() -> shadowOf(service).isStoppedBySelf(), 20));
        assertFalse(get("providesServiceControllerProvider", ServiceController.class).hasOpenDownChannel());
    }

    @Test
    public void whileAudioPlaysTheNotificationControlsThePlayer() throws Exception {
        signIn();
        // Waiting for SynchronizeState lets the connection settle before the service is started
        // directly and a Play directive streams the local test audio.
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("System.SynchronizeState"), 100));
        startedService(new Intent(app, AccessService.class));
        directive("AudioPlayer", "Play", "{\"playBehavior\":\"REPLACE_ALL\",\"audioItem\":{\"audioItemId\":\"song\",\"stream\":{\"token\":\"song\","
                + "\"url\":\"http://localhost:8401/audio/30.wav\",\"offsetInMilliseconds\":0}}}");
        List<String> player = Arrays.asList(app.getString(R.string.access_previous), app.getString(R.string.access_pause),
                app.getString(R.string.access_next), app.getString(R.string.stop), app.getString(R.string.speak_to_alexa));
        // While audio plays, the actions are expected as previous, pause, next, stop and speak, in
        // exactly that order.
        assertNotNull(Host.await(() -> player.equals(titles(notification())), 200));

        action(notification(), app.getString(R.string.access_next)).send();
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("PlaybackController.NextCommandIssued"), 100));
        action(notification(), app.getString(R.string.stop)).send();
        // After stop the idle close action returns, and the server must still see PlaybackStopped.
        assertNotNull(Host.await(() -> titles(notification()).contains(app.getString(R.string.access_close)), 100));
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("AudioPlayer.PlaybackStopped"), 40));
    }

    /**
     * Bringing MainActivity to the foreground stops a running service but leaves the down channel
     * open.
     */
    @Test
    public void comingBackToTheAppStopsTheServiceButKeepsTheConnection() throws Exception {
        signIn();
        AccessService service = startedService(new Intent(app, AccessService.class));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(get("providesServiceControllerProvider", ServiceController.class).hasOpenDownChannel());
    }

    /**
     * Without RECORD_AUDIO, going to the background starts nothing; ten idle steps give a late
     * start request time to appear.
     */
    @Test
    public void withoutTheMicrophoneNoServiceStarts() throws Exception {
        signIn();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().pause().stop();
        Host.await(() -> false, 10);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Creates the service the app asked the system to start, as the system does.
     */
    private AccessService startedService() {
        // Waits up to 40 steps for the app's start request, which must name AccessService.
        Intent started = Host.await(() -> shadowOf(app).getNextStartedService(), 40);
        assertNotNull(started);
        assertEquals(AccessService.class.getName(), started.getComponent().getClassName());
        return startedService(started);
    }

    private AccessService startedService(Intent intent) {
        // Creating the service and delivering one start command is what makes it post its
        // notification and report itself running.
        AccessService service = Robolectric.buildService(AccessService.class, intent).create().startCommand(0, 1).get();
        assertTrue(get("accessControllerProvider", AccessController.class).isServiceRunning());
        return service;
    }

    private Notification notification() {
        // The notification posted under id 401, or null when none is shown.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(401);
    }

    private static List<String> titles(Notification notification) {
        List<String> titles = new ArrayList<>();
        // A missing notification or one without actions yields an empty list, so awaits on the
        // titles keep waiting instead of throwing.
        for (Notification.Action action : notification == null || notification.actions == null ? new Notification.Action[0] : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }
}
