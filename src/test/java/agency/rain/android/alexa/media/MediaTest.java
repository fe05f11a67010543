package agency.rain.android.alexa.media;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.PlaybackController;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.function.Supplier;

import standin.Host;
import standin.VoiceServer;

import static org.junit.Assert.assertNotNull;

/**
 * Directives reach the app on its down channel as the voice service sends them; what the app
 * reports comes back as events.
 */
public abstract class MediaTest extends JobTest {

    protected static <T> T await(Supplier<T> condition) {
        T value = Host.await(condition, 200);
        assertNotNull(value);
        return value;
    }

    protected static long count(String event) {
        return VoiceServer.eventNames().stream().filter(event::equals).count();
    }

    /**
     * The home screen, which opens a new down channel: directives go on that one.
     */
    protected MainActivity home() throws Exception {
        connect();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        await(() -> count("System.SynchronizeState") == 2);
        return main;
    }

    /**
     * Signed in, sends the text as speech and waits for the spoken reply to play.
     */
    protected AudioPlayer speaking(String text) throws Exception {
        connect();
        AudioPlayer player = get("providesAudioPlayerProvider", AudioPlayer.class);
        get("providesPlaybackControllerProvider", PlaybackController.class).sendText(text);
        await(player::isPlayingSpeech);
        return player;
    }

    /**
     * A Play directive for a stream of the voice stand-in: "<seconds>.wav" is a tone that long.
     */
    protected static void play(String token, String behavior, String stream) {
        play(token, behavior, stream, "");
    }

    protected static void play(String token, String behavior, String stream, String more) {
        directive("AudioPlayer", "Play", "{\"playBehavior\":\"" + behavior + "\",\"audioItem\":{\"audioItemId\":\"" + token
                + "\",\"stream\":{\"token\":\"" + token + "\",\"url\":\"http://localhost:8401/audio/" + stream
                + "\",\"offsetInMilliseconds\":0" + more + "}}}");
    }

    /**
     * The event, the first of that name (and with that token when one is given).
     */
    protected static JsonNode awaitEvent(String name, String token) {
        return await(() -> VoiceServer.events().stream()
                .filter(e -> name.equals(e.path("event").path("header").path("namespace").asText() + "."
                        + e.path("event").path("header").path("name").asText()))
                .filter(e -> token == null || token.equals(e.path("event").path("payload").path("token").asText()))
                .findFirst().orElse(null));
    }
}
