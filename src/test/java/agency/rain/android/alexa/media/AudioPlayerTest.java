/*
 * Drives the audio player with Play, ClearQueue and Stop directives sent on the down channel, then
 * checks the AudioPlayer and PlaybackController events the voice server records. The media bar's
 * buttons are clicked once its translation shows it on screen, and each click must yield the
 * matching command event. The playback helper reduces the recorded AudioPlayer events to short
 * "name token" strings, so a whole run can be compared in order with one assertion. Setup,
 * directive building and polling come from the MediaTest helpers.
 */
package agency.rain.android.alexa.media;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;

import android.media.MediaPlayer;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.Host;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: a Play directive streams audio, the media bar sends the playback controller's commands
 * and the playback events go back to the service.
 */
public class AudioPlayerTest extends MediaTest {

    @Test
    public void playStreamsWhileTheMediaBarSendsCommands() throws Exception {
        MainActivity main = home();
        View bar = main.findViewById(R.id.btnContainer);
        // The progress report fields go into the stream object through play's extra argument. Both
        // the delay and the interval are 1000 ms, so each report falls inside this three-second
        // tone.
        play("song-1", "REPLACE_ALL", "3.wav", ",\"progressReport\":{\"progressReportDelayInMilliseconds\":1000,"
                + "\"progressReportIntervalInMilliseconds\":1000}");
        awaitEvent("AudioPlayer.PlaybackStarted", "song-1");
        awaitEvent("AudioPlayer.PlaybackNearlyFinished", "song-1");
        // A visible bar with a translation of 0 is fully shown, so its buttons can be clicked.
        await(() -> bar.getVisibility() == View.VISIBLE && bar.getTranslationY() == 0);

        main.findViewById(R.id.btnNext).performClick();
        // findParent returns the first context object that holds a playerActivity field. Its token
        // and PLAYING state show that the command carries the stream that is playing. The token
        // argument is null because controller events are not matched by token.
        JsonNode state = awaitEvent("PlaybackController.NextCommandIssued", null).path("context").findParent("playerActivity");
        assertEquals("song-1", state.path("token").asText());
        assertEquals("PLAYING", state.path("playerActivity").asText());
        main.findViewById(R.id.btnPrevious).performClick();
        awaitEvent("PlaybackController.PreviousCommandIssued", null);
        // The play button sends a Pause command while audio plays; the same button sends Play once
        // the stream has ended.
        main.findViewById(R.id.btnPlay).performClick();
        awaitEvent("PlaybackController.PauseCommandIssued", null);

        awaitEvent("AudioPlayer.ProgressReportDelayElapsed", "song-1");
        awaitEvent("AudioPlayer.ProgressReportIntervalElapsed", "song-1");
        // The three-second tone must finish at an offset of at least 2900 ms, which leaves 100 ms
        // of slack. The stream is expected to reach its end after the Pause command.
        assertTrue(awaitEvent("AudioPlayer.PlaybackFinished", "song-1").path("event").path("payload").path("offsetInMilliseconds").asLong() >= 2900);
        // A positive translation means the bar has slid away after playback ended.
        await(() -> bar.getTranslationY() > 0);
        main.findViewById(R.id.btnPlay).performClick();
        awaitEvent("PlaybackController.PlayCommandIssued", null);
    }

    @Test
    public void failingStreamIsReportedAndTheNextOnePlays() throws Exception {
        connect();
        // as on a device, preparing a player whose source could not be set throws
        MediaPlayer player = ReflectionHelpers.getField(get("providesAudioPlayerProvider", AudioPlayer.class), "audioPlayer");
        // The player is reached through its private audioPlayer field because the failure has to
        // come from the MediaPlayer itself.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        play("lost", "REPLACE_ALL", "lost.wav");
        JsonNode failed = awaitEvent("AudioPlayer.PlaybackFailed", "lost").path("event").path("payload");
        assertEquals("MEDIA_ERROR_INTERNAL_DEVICE_ERROR", failed.path("error").path("type").asText());
        play("song", "REPLACE_ALL", "1.wav");
        awaitEvent("AudioPlayer.PlaybackFinished", "song");
        // Only the Failed event is dropped, so the failed stream must leave no Started or Finished
        // event behind.
        assertEquals(Arrays.asList("Started song", "NearlyFinished song", "Finished song"),
                playback().stream().filter(e -> !e.startsWith("Failed")).collect(Collectors.toList()));
    }

    @Test
    public void enqueuedPlayFollowsAndReplaceAllCutsIn() throws Exception {
        connect();
        play("first", "REPLACE_ALL", "1.wav");
        awaitEvent("AudioPlayer.PlaybackNearlyFinished", "first");
        // The enqueued 30-second stream may start only after the first one finishes. The
        // REPLACE_ALL that follows cuts it off, so "Stopped second" comes right before "Started
        // third".
        play("second", "ENQUEUE", "30.wav");
        awaitEvent("AudioPlayer.PlaybackStarted", "second");
        play("third", "REPLACE_ALL", "1.wav");
        awaitEvent("AudioPlayer.PlaybackFinished", "third");
        assertEquals(Arrays.asList("Started first", "NearlyFinished first", "Finished first", "Started second",
                "NearlyFinished second", "Stopped second", "Started third", "NearlyFinished third", "Finished third"), playback());
    }

    @Test
    public void clearQueueStopAndCloseEndTheStreams() throws Exception {
        MainActivity main = home();
        play("first", "REPLACE_ALL", "30.wav");
        awaitEvent("AudioPlayer.PlaybackStarted", "first");
        play("second", "ENQUEUE", "1.wav");
        // CLEAR_ENQUEUED drops only the queued "second", so it never starts, while "first" plays
        // on until Stop.
        directive("AudioPlayer", "ClearQueue", "{\"clearBehavior\":\"CLEAR_ENQUEUED\"}");
        awaitEvent("AudioPlayer.PlaybackQueueCleared", null);
        directive("AudioPlayer", "Stop", "{}");
        awaitEvent("AudioPlayer.PlaybackStopped", "first");
        play("third", "REPLACE_ALL", "30.wav");
        awaitEvent("AudioPlayer.PlaybackStarted", "third");

        View bar = main.findViewById(R.id.btnContainer);
        await(() -> bar.getTranslationY() == 0);
        main.findViewById(R.id.btnClose).performClick();
        awaitEvent("AudioPlayer.PlaybackStopped", "third");
        await(() -> bar.getTranslationY() > 0);
        // The condition never holds, so this only lets time pass, letting any late event show up
        // before the full list is compared.
        Host.await(() -> false, 20);
        assertEquals(Arrays.asList("Started first", "NearlyFinished first", "QueueCleared", "Stopped first", "Started third",
                "NearlyFinished third", "Stopped third"), playback());
    }

    /**
     * The AudioPlayer events received, as "<name without Playback> <token>".
     */
    private static List<String> playback() {
        // The token comes from the payload and is trimmed, so an event without a token loses the
        // trailing space. For example, AudioPlayer.PlaybackNearlyFinished with token "first"
        // becomes "NearlyFinished first", and PlaybackQueueCleared becomes "QueueCleared". Events
        // of other namespaces are skipped, and order follows VoiceServer.events().
        List<String> names = new ArrayList<>();
        for (JsonNode event : VoiceServer.events()) {
            JsonNode header = event.path("event").path("header");
            if (header.path("namespace").asText().equals("AudioPlayer")) {
                names.add((header.path("name").asText().replace("Playback", "") + " " + event.path("event").path("payload").path("token").asText()).trim());
            }
        }
        return names;
    }

    @Test
    public void playArrivingWhileRecordingWaitsUntilTheMicrophoneCloses() throws Exception {
        connect();
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        AudioPlayer player = get("providesAudioPlayerProvider", AudioPlayer.class);
        playback.startRecording(true);
        play("later", "REPLACE_ALL", "1.wav");
        // A null result means the player did not start within the wait while the microphone was
        // open.
        assertNull(Host.await(player::isPlayingAudio, 30));
        playback.stopRecording();
        awaitEvent("AudioPlayer.PlaybackStarted", "later");
    }

    @Test
    public void releasedSpeechPlayerStopsAndReportsTheSpeech() throws Exception {
        AudioPlayer player = speaking("What can you do?");
        // Releasing the speech player must still report SpeechFinished, reset the speech position
        // to 0 and bring the controller back to IDLE.
        player.releaseSpeech();
        awaitEvent("SpeechSynthesizer.SpeechFinished", null);
        assertEquals(0, player.getCurrentSpeechPosition());
        await(() -> get("providesPlaybackControllerProvider", PlaybackController.class).getCurrentState() == PlaybackState.IDLE);
    }
}
