/*
 * Exercises the down channel: the state it synchronizes when it opens, pings that keep it open, a
 * SetEndpoint that moves the requests to another host, a refused token that resets the channel,
 * and the scheduled job that reopens it. Most checks count the request lines logged by StandIns or
 * the events recorded by VoiceServer. Comparing those counts before and after an action shows
 * whether a new channel was opened. The alwaysConnected preference decides whether the
 * DownChannelService job reopens the channel or only schedules itself again.
 */
package agency.rain.android.alexa.media;

import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.service.DownChannelService;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.media.AudioManager;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIns;
import standin.TokenServer;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: the down channel synchronizes the state when it opens, its directives are acted on and
 * the ping keeps it; the endpoint can move, errors reset the connection and the scheduled job
 * reopens it.
 */
public class ConnectionTest extends MediaTest {

    /**
     * requested() matches this as a prefix, so it counts every successful open of the directives
     * stream.
     */
    private static final String CHANNEL_OPEN = "GET /v20160207/directives 200 down channel open";

    @Test
    public void downChannelSynchronizesActsAndIsKeptByThePing() throws Exception {
        connect();
        List<String> context = new ArrayList<>();
        // The context array holds one entry per component state. Each entry is turned into
        // "namespace.name", and exactly four are expected.
        for (JsonNode state : awaitEvent("System.SynchronizeState", null).path("context")) {
            context.add(state.path("header").path("namespace").asText() + "." + state.path("header").path("name").asText());
        }
        assertEquals(4, context.size());
        assertTrue(context.contains("Speaker.VolumeState") && context.contains("AudioPlayer.PlaybackState"));

        ServiceController service = get("providesServiceControllerProvider", ServiceController.class);
        // This count is taken before the ping and the directive. Finding it unchanged at the end
        // shows that neither reopened the channel.
        long opened = requested(CHANNEL_OPEN);
        service.sendPing();
        await(() -> requested("GET /ping 204") > 0);
        directive("Speaker", "SetVolume", "{\"volume\":100}");
        awaitEvent("Speaker.VolumeChanged", null);
        // Volume 100 is the top of the music stream, which has 15 steps here.
        assertEquals(15, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(opened, requested(CHANNEL_OPEN));
    }

    @Test
    public void setEndpointSendsTheRequestsToTheNewHost() throws Exception {
        // The test's network knows the host voice.test only through a proxy: the voice stand-in.
        System.setProperty("http.proxyHost", "localhost");
        // The proxy properties send requests for voice.test to the local voice server. They are
        // cleared in finally so later tests connect directly.
        System.setProperty("http.proxyPort", String.valueOf(VoiceServer.PORT));
        try {
            connect();
            directive("System", "SetEndpoint", "{\"endpoint\":\"http://voice.test\"}");
            // Moving the endpoint opens a new channel, which synchronizes a second time.
            await(() -> count("System.SynchronizeState") == 2);
            assertTrue(StandIns.requests().contains("GET http://voice.test:8401/v20160207/directives 200 down channel open"));
            assertTrue(StandIns.requests().contains("POST http://voice.test:8401/v20160207/events 204 System.SynchronizeState"));
            // The new endpoint is also saved in the preferences.
            assertEquals("http://voice.test", prefs().getPrefEndpointString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void refusedPingResetsTheChannelWhichIsTriedAgainLater() throws Exception {
        connect();
        ServiceController service = get("providesServiceControllerProvider", ServiceController.class);
        // The count of earlier refusals is the baseline, so only the refusals caused here are
        // counted.
        long refused = requested("GET /v20160207/directives 403");
        // the service no longer takes the token the app holds
        TokenServer.expireAccessTokens();
        service.sendPing();
        // With the token expired, the ping leads to one more refused directives request, and then
        // the channel is reported closed.
        await(() -> requested("GET /v20160207/directives 403") == refused + 1);
        await(() -> !service.hasOpenDownChannel());
        // Advancing the main looper by ten seconds runs the delayed retry, which is refused again,
        // making the count baseline plus 2.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await(() -> requested("GET /v20160207/directives 403") == refused + 2);
    }

    @Test
    public void downChannelJobReopensTheChannelWhenAlwaysConnected() throws Exception {
        // connect() opens one channel and the home screen opens a second, which is why two
        // SynchronizeState events are awaited. With alwaysConnected off, stopping the activity
        // leaves no channel open.
        prefs().saveAlwaysConnected(false);
        connect();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        await(() -> count("System.SynchronizeState") == 2);
        home.pause().stop();
        ServiceController service = get("providesServiceControllerProvider", ServiceController.class);
        assertFalse(service.hasOpenDownChannel());

        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(DownChannelService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
        // run as the system runs a one-off job: it is no longer pending
        DownChannelService job = Robolectric.buildService(DownChannelService.class).create().get();
        // Cancelling first means the pending list afterwards holds only what the job scheduled for
        // itself.
        scheduler.cancelAll();
        // With alwaysConnected off, the job returns false and opens no channel, yet it leaves
        // exactly one job pending.
        assertFalse(job.onStartJob(null));
        assertFalse(service.hasOpenDownChannel());
        assertEquals(1, scheduler.getAllPendingJobs().size());

        prefs().saveAlwaysConnected(true);
        scheduler.cancelAll();
        // With alwaysConnected on, the job reopens the channel (a third SynchronizeState) and
        // schedules itself again.
        job.onStartJob(null);
        await(() -> count("System.SynchronizeState") == 3);
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void exceptionsFromTheServiceAreLoggedAndUnreadableDirectivesReported() throws Exception {
        connect();
        directive("System", "Exception", "{\"code\":\"THROTTLING_EXCEPTION\",\"description\":\"slow down\"}");
        String unreadable = "{\"directive\":{\"header\":{\"namespace\":\"Speaker\",\"name\":\"SetVolume\"},\"payload\":{\"volume\":\"loud\"}}}";
        // A string volume cannot be read, so the directive is echoed back verbatim in
        // unparsedDirective.
        VoiceServer.queueDirective(unreadable);
        JsonNode encountered = awaitEvent("System.ExceptionEncountered", null).path("event").path("payload");
        assertEquals(unreadable, encountered.path("unparsedDirective").asText());
        assertEquals("UNEXPECTED_INFORMATION_RECEIVED", encountered.path("error").path("type").asText());
        // Only one ExceptionEncountered is expected, so the System.Exception directive itself
        // sends no event; it is only logged under the MobileAnalytics tag.
        assertEquals(1, count("System.ExceptionEncountered"));
        assertTrue(ShadowLog.getLogsForTag("MobileAnalytics").stream().anyMatch(log -> log.msg.startsWith("AVS Exception")
                && log.msg.contains("ERROR_CODE=THROTTLING_EXCEPTION")));
    }

    /**
     * How many requests the stand-ins logged that begin so.
     */
    private static long requested(String request) {
        // Matching by prefix lets one call count every status or detail that follows.
        return StandIns.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    private Prefs prefs() {
        return get("prefsProvider", Prefs.class);
    }

    @Test
    public void directivesQueuedBehindStopCaptureAreCarriedOut() throws Exception {
        // StopCapture arrives while speech plays. The SetVolume queued after it must still be
        // carried out, which shows the queue keeps moving.
        speaking("What can you do for me today, please?");
        directive("SpeechRecognizer", "StopCapture", "{}");
        directive("Speaker", "SetVolume", "{\"volume\":40}");
        awaitEvent("Speaker.VolumeChanged", null);
    }
}
