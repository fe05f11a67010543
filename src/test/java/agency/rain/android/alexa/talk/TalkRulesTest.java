/*
 * Covers the rules that talking to the service relies on: the event queue dropping older
 * duplicates, reading a multipart reply whose speech audio is kept locally, ExpectSpeech reopening
 * the microphone, and a short press cancelling a recording. It also covers the errors a user
 * meets: no network, a refused token, a failed speech engine and a failed wake-word engine. Each
 * test signs in through JobTest, takes components from the dependency graph with get and watches
 * the voice server's events.
 */
package agency.rain.android.alexa.talk;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.controller.TextDataRequest;
import agency.rain.android.alexa.voice.controller.TtsController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.cmu.pocketsphinx.SpeechRecognizer;

import standin.Host;
import standin.TokenServer;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules talking rests on: the event queue, the parsing of the service's replies, the short
 * press, and the errors a user meets.
 */
public class TalkRulesTest extends JobTest {

    @Test
    public void eventQueueMovesOnAndSendsOnlyTheNewestOfQueuedDuplicates() throws Exception {
        // Three Speaker events are queued in a row. Only two must reach the server: the
        // VolumeChanged, and the MuteChanged with volume 0, the newer of the two queued mute
        // events.
        signIn();
        ServiceController service = get("providesServiceControllerProvider", ServiceController.class);
        EventUtil events = get("eventUtilProvider", EventUtil.class);
        service.sendEvent(events.getVolumeChangedEvent(40, false));
        service.sendEvent(events.getMuteEvent(40, true));
        service.sendEvent(events.getMuteEvent(0, false));

        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("Speaker.MuteChanged"), 100));
        // The condition never holds, so this only lets time pass, letting a dropped duplicate show
        // up if it were sent late.
        Host.await(() -> false, 10);
        List<JsonNode> speaker = new ArrayList<>();
        for (JsonNode event : VoiceServer.events()) {
            if ("Speaker".equals(event.path("event").path("header").path("namespace").asText())) {
                speaker.add(event.path("event"));
            }
        }
        assertEquals(2, speaker.size());
        assertEquals("VolumeChanged", speaker.get(0).path("header").path("name").asText());
        assertEquals(0, speaker.get(1).path("payload").path("volume").asInt());
    }

    @Test
    public void recognizeReplyIsSpeakWithItsAudioPartStoredLocally() throws Exception {
        signIn();
        String token = get("providesAuthControllerProvider", AuthorizationController.class).getAccessTokenSync();
        EventUtil events = get("eventUtilProvider", EventUtil.class);
        // The audio request carries 3200 zero bytes, and the reply is parsed into a list of
        // directives.
        List<Directive> reply = get("provideEventServiceProvider", EventService.class)
                .sendAudioRequest(token, events.getSpeechRecognizerEvent(true), new TextDataRequest(new byte[3200]))
                .execute().body();

        assertEquals(1, reply.size());
        assertEquals(Name.SPEAK, reply.get(0).getName());
        assertTrue(reply.get(0).hasLocalAudio());
        // The stored audio is expected to be 44 bytes longer than the 3200 bytes sent.
        assertEquals(44 + 3200, reply.get(0).getAudio().length());
    }

    @Test
    public void expectSpeechOpensTheMicrophoneUntilTheServiceStopsCapture() throws Exception {
        signIn();
        // The directive is queued on the down channel with an 8000 ms timeout.
        VoiceServer.queueDirective("{\"directive\": {\"header\": {\"namespace\": \"SpeechRecognizer\", \"name\": \"ExpectSpeech\", "
                + "\"messageId\": \"m-1\", \"dialogRequestId\": \"d-1\"}, \"payload\": {\"timeoutInMilliseconds\": 8000}}}");

        // nobody but the service's StopCapture ends this recording, whose reply is then spoken
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
        // The recording was uploaded as a Recognize event, and the controller is back to IDLE
        // after the reply was spoken.
        assertTrue(VoiceServer.eventNames().contains("SpeechRecognizer.Recognize"));
        assertEquals(PlaybackState.IDLE, get("providesPlaybackControllerProvider", PlaybackController.class).getCurrentState());
    }

    @Test
    public void shortPressCancelsTheRecording() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, new Intent(app, MainActivity.class));
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        // The recorder keeps each state the controller passes through, in order, so the sequence
        // can be checked.
        TalkTest.StateRecorder recorder = new TalkTest.StateRecorder();
        playback.addPlaybackListener(recorder);
        View ring = activity.findViewById(R.id.ledRing);

        TalkTest.touch(ring, MotionEvent.ACTION_DOWN);
        // released as soon as the recording has started, well within the tap time
        assertNotNull(Host.await(() -> recorder.states.contains(PlaybackState.LISTENING), 40));
        TalkTest.touch(ring, MotionEvent.ACTION_UP);

        assertNotNull(Host.await(() -> recorder.states.contains(PlaybackState.IDLE), 100));
        // The first two states must be LISTENING then IDLE, and THINKING must never appear: the
        // recording is cancelled, not sent for an answer.
        assertEquals(Arrays.asList(PlaybackState.LISTENING, PlaybackState.IDLE), recorder.states.subList(0, 2));
        assertFalse(recorder.states.contains(PlaybackState.THINKING));
        // the stopped upload still reaches the service; its reply plays out before the next test
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
        // The ring's private mode field is read because its display must also have come back to
        // IDLE.
        assertNotNull(Host.await(() -> ReflectionHelpers.getField(ring, "mode") == PlaybackState.IDLE, 100));
    }

    @Test
    public void withoutNetworkTheRingShowsTheErrorAndRecordsNothing() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, new Intent(app, MainActivity.class));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a disconnected Wi-Fi network as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        TalkTest.touch(activity.findViewById(R.id.ledRing), MotionEvent.ACTION_DOWN);
        Host.await(() -> false, 10);
        TalkTest.touch(activity.findViewById(R.id.ledRing), MotionEvent.ACTION_UP);

        assertEquals(app.getString(R.string.network_error), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // A null recording state shows that no recording was ever started.
        assertNull(get("providesPlaybackControllerProvider", PlaybackController.class).getAudioRecordingState());
        assertFalse(VoiceServer.eventNames().contains("SpeechRecognizer.Recognize"));
    }

    @Test
    public void refusedTokenShowsTheServiceError() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, new Intent(app, MainActivity.class));
        TextView suggestion = Host.await(() -> activity.findViewById(R.id.txtSuggestion), 100);
        // Tokens are expired after the screen is up, so only the request made by the click is
        // refused.
        TokenServer.expireAccessTokens();
        suggestion.performClick();

        TextView error = Host.await(() -> activity.findViewById(R.id.snackbar_text), 100);
        // The snackbar shows the service's error text, and the controller falls back to IDLE.
        assertEquals("Forbidden", error.getText().toString());
        assertEquals(PlaybackState.IDLE, get("providesPlaybackControllerProvider", PlaybackController.class).getCurrentState());
    }

    @Test
    public void textFailsAtOnceWhenTheSpeechEngineCouldNotStart() throws Exception {
        signIn();
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        TtsController tts = get("providesTtsControllerProvider", TtsController.class);
        // After a short wait, the engine is told its start failed.
        Host.await(() -> false, 2);
        tts.onInit(TextToSpeech.ERROR);

        playback.sendText("What can you do?");
        // sendText must give up at once and return to IDLE without sending any Recognize event.
        assertNotNull(Host.await(() -> playback.getCurrentState() == PlaybackState.IDLE, 100));
        assertFalse(VoiceServer.eventNames().contains("SpeechRecognizer.Recognize"));
    }

    @Test
    public void wakeWordListensAgainAfterAnEngineErrorButNotAfterAStopDuringSetup() throws Exception {
        signIn();
        open(MainActivity.class, new Intent(app, MainActivity.class));
        RecognizerController recognizer = get("recognizerControllerProvider", RecognizerController.class);
        assertNotNull(Host.await(recognizer::isListening, 100));

        // the engine fails while listening; recognition begun again hears the word again
        recognizer.onError(new IOException("audio input lost"));
        // After the error, recognition is begun again and must be listening. hear returning true
        // means the word was picked up, which then leads to a full spoken reply.
        recognizer.beginRecognition(2);
        assertNotNull(Host.await(recognizer::isListening, 100));
        assertTrue(SpeechRecognizer.hear("ok-reverb"));
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));

        // stopped while its setup still runs, it does not listen once the setup ends
        recognizer.beginRecognition(2);
        // Recognition is stopped right after being begun. After the wait it must not be listening,
        // and the word goes unheard.
        recognizer.stopRecognition(2);
        Host.await(() -> false, 20);
        assertFalse(recognizer.isListening());
        assertFalse(SpeechRecognizer.hear("ok-reverb"));
    }
}
