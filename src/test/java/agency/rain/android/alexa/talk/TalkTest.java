/*
 * Drives voice turns through the app under Robolectric: holding the LED ring, saying the wake
 * word, tapping a suggestion or a saved command, and messages from other apps bound to
 * ExternalService. Each test signs in first. It then checks the result in three places: the event
 * names VoiceServer received, the request log StandIns keeps, and the PlaybackState sequence a
 * StateRecorder collects from the PlaybackController fetched with get. Checks that follow a touch
 * or tap go through Host.await, and most first wait for SpeechSynthesizer.SpeechFinished before
 * comparing whole sequences.
 */
package agency.rain.android.alexa.talk;

import agency.rain.android.alexa.JobTest;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.Screens;
import agency.rain.android.alexa.controller.RecognizerController;
import agency.rain.android.alexa.service.ExternalService;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.response.Directive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import edu.cmu.pocketsphinx.SpeechRecognizer;

import standin.Host;
import standin.StandIns;
import standin.VoiceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3, 4, 11 and 16: talking by holding the ring, by tapping a command, by the wake word and for
 * another app.
 */
public class TalkTest extends JobTest {

    @Test
    public void holdRingRecordsSendsAndSpeaksReply() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class, new Intent(app, MainActivity.class));
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        StateRecorder recorder = new StateRecorder();
        // The recorder is attached only after the activity is open, so the state list starts with
        // this turn's LISTENING and not with any earlier state.
        playback.addPlaybackListener(recorder);
        View ring = activity.findViewById(R.id.ledRing);
        TextView title = activity.findViewById(R.id.toolbarTitle);

        touch(ring, MotionEvent.ACTION_DOWN);
        assertNotNull(Host.await(() -> playback.getCurrentState() == PlaybackState.LISTENING, 100));
        // Reads the ring view's private mode field by reflection, so the ring itself, and not just
        // the controller, is checked to have switched to LISTENING.
        assertEquals(PlaybackState.LISTENING, ReflectionHelpers.getField(ring, "mode"));
        assertEquals(app.getString(R.string.listening), title.getText().toString());
        // The condition never holds, so this only keeps the ring held for a short while before
        // ACTION_UP ends the recording.
        Host.await(() -> false, 20);
        touch(ring, MotionEvent.ACTION_UP);
        assertEquals(app.getString(R.string.thinking), title.getText().toString());

        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
        // Takes everything from the first Recognize event to the end of the log, so the three
        // names must be the last events, in this order, with nothing after them.
        assertEquals(Arrays.asList("SpeechRecognizer.Recognize", "SpeechSynthesizer.SpeechStarted", "SpeechSynthesizer.SpeechFinished"),
                VoiceServer.eventNames().subList(VoiceServer.eventNames().indexOf("SpeechRecognizer.Recognize"), VoiceServer.eventNames().size()));
        // Compares the whole recorded list, so a repeated or extra state breaks the test just as a
        // missing one would.
        assertEquals(Arrays.asList(PlaybackState.LISTENING, PlaybackState.THINKING, PlaybackState.SPEAKING, PlaybackState.IDLE), recorder.states);
        assertEquals(PlaybackState.IDLE, ReflectionHelpers.getField(ring, "mode"));
    }

    @Test
    public void wakeWordStartsRecordingThatTheServiceEnds() throws Exception {
        signIn();
        open(MainActivity.class, new Intent(app, MainActivity.class));
        PlaybackController playback = get("providesPlaybackControllerProvider", PlaybackController.class);
        StateRecorder recorder = new StateRecorder();
        playback.addPlaybackListener(recorder);
        RecognizerController recognizer = get("recognizerControllerProvider", RecognizerController.class);

        assertNotNull(Host.await(() -> recognizer.isListening(), 100));
        assertTrue(SpeechRecognizer.hear("ok-reverb"));
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
        // events() is indexed like eventNames(), so the index of the Recognize name picks that
        // event's body, whose payload profile must be NEAR_FIELD for a wake-word turn.
        assertEquals("NEAR_FIELD", VoiceServer.events().get(VoiceServer.eventNames().indexOf("SpeechRecognizer.Recognize"))
                .path("event").path("payload").path("profile").asText());
        assertEquals(Arrays.asList(PlaybackState.LISTENING, PlaybackState.THINKING, PlaybackState.SPEAKING, PlaybackState.IDLE), recorder.states);
        // After the turn the recognizer is listening for the wake word again.
        assertTrue(recognizer.isListening());
    }

    @Test
    public void tappedSuggestionsAreSentAsSpeech() throws Exception {
        signIn();
        // Remembers how many requests were logged before the activity opened, so the later check
        // looks only at requests made by these taps.
        int from = StandIns.requests().size();
        MainActivity activity = open(MainActivity.class, new Intent(app, MainActivity.class));
        TextView suggestion = Host.await(() -> activity.findViewById(R.id.txtSuggestion), 100);
        suggestion.performClick();
        assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));

        Screens.select(activity, R.id.menu_item_suggestions, CommandListFragment.class);
        View row = Host.await(() -> activity.findViewById(R.id.containerCommand), 100);
        TextView text = activity.findViewById(R.id.txtCommand);
        row.performClick();
        // Waits for a second SpeechFinished, the one that answers the command row, which must come
        // after the first one from the suggestion.
        assertNotNull(Host.await(() -> VoiceServer.eventNames().lastIndexOf("SpeechSynthesizer.SpeechFinished") > VoiceServer.eventNames().indexOf("SpeechSynthesizer.SpeechFinished"), 200));
        // the engine speaks 60 ms a letter: 1920 bytes of 16 kHz 16-bit mono
        List<String> requests = StandIns.requests().subList(from, StandIns.requests().size());
        // For "What can you do?", 16 characters give 16 * 1920 = 30720 bytes in the expected log
        // line.
        for (String sent : new String[]{"What can you do?", text.getText().toString()}) {
            assertTrue(requests.contains("POST /v20160207/events 200 SpeechRecognizer.Recognize ("
                    + sent.length() * 1920 + " bytes of audio) -> SpeechSynthesizer.Speak"));
        }
    }

    @Test
    public void allowedAppsListenThroughExternalService() throws Exception {
        signIn();
        List<String> broadcasts = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // String.valueOf turns the state extra into the plain name that is compared below,
                // such as "IDLE".
                broadcasts.add(String.valueOf(intent.getExtras().get(ExternalService.EXTRA_STATE)));
            }
        }, new IntentFilter(ExternalService.PLAYBACK_ACTION));
        Intent intent = new Intent().setClassName(app, ExternalService.class.getName());
        // bound, unbound so that the service is destroyed, and bound again: each state once
        for (int binding = 0; binding < 2; binding++) {
            // Both lists are cleared at the start of each round, so the exact-sequence check
            // covers only this binding.
            broadcasts.clear();
            VoiceServer.clearEvents();
            ServiceController<ExternalService> bound = Robolectric.buildService(ExternalService.class, intent).create();
            // Wraps the binder returned by onBind, so each Message sent to it reaches the
            // service's handler.
            Messenger service = new Messenger(bound.get().onBind(intent));
            assertNotNull(Host.await(() -> broadcasts.contains("IDLE"), 100));

            // This caller's package is refused: after a short wait no LISTENING has been
            // broadcast.
            listen(service, 10123, "org.example.expired");
            Host.await(() -> false, 10);
            assertFalse(broadcasts.contains("LISTENING"));
            listen(service, 10124, "org.example.companion");
            assertNotNull(Host.await(() -> VoiceServer.eventNames().contains("SpeechSynthesizer.SpeechFinished"), 200));
            // STARTING and IDLE come from creating and binding the service. The refused caller
            // adds nothing, and the allowed one adds a full turn.
            assertEquals(Arrays.asList("STARTING", "IDLE", "LISTENING", "THINKING", "SPEAKING", "IDLE"), broadcasts);
            bound.unbind().destroy();
        }
    }

    /**
     * Makes the next message appear to come from uid, whose package name the shadow package
     * manager reports as packageName. The message itself is empty; only the caller's identity is
     * varied.
     */
    private void listen(Messenger service, int uid, String packageName) throws Exception {
        shadowOf(app.getPackageManager()).setNameForUid(uid, packageName);
        ShadowBinder.setCallingUid(uid);
        service.send(Message.obtain());
    }

    /**
     * Sends one touch at (10, 10) inside the view, with the down time and the event time both set
     * to now. The same helper serves for both press and release.
     */
    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Keeps the states PlaybackController hands its listeners.
     */
    static class StateRecorder implements PlaybackController.PlaybackControllerListener {
        /**
         * CopyOnWriteArrayList lets the test read the list while callbacks append to it, without a
         * ConcurrentModificationException.
         */
        final List<PlaybackState> states = new CopyOnWriteArrayList<>();

        @Override
        public void onStateChange(PlaybackState state) {
            states.add(state);
        }

        /**
         * The remaining callbacks are left empty; the tests check only state changes.
         */
        @Override
        public void onRecordingRelease() {
        }

        @Override
        public void onBytesRead(byte[] buffer) {
        }

        @Override
        public void onVolumeChange(int volumeProgress, int volume) {
        }

        @Override
        public void onVolumeMuted(boolean isMuted) {
        }

        @Override
        public void onFailure(Directive failed) {
        }
    }
}
