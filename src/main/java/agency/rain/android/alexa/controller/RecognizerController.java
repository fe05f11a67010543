/*
 * Listens for the configured wake word with PocketSphinx and starts a recording through
 * PlaybackController when it is heard. beginRecognition registers for playback listening events
 * and sets up the recognizer off the main thread by syncing assets. Once setup is ready on the
 * main thread, a keyphrase search starts unless a recording is in progress. onPreListening and
 * onPostListening pause and resume the search around recordings, and recognizer errors drop the
 * recognizer so the next start rebuilds it.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.WakeWord;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.recorder.AudioRecorderState;

import android.app.Application;
import android.support.annotation.WorkerThread;
import android.widget.Toast;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class RecognizerController implements RecognitionListener, PlaybackController.PlaybackListeningListener {

    /**
     * Name of the only search: setWakeWord registers it under this name and startListening runs
     * it, so both must use the same string.
     */
    private static final String KWS_SEARCH = "keyphrase_search";
    private static final float VAD_THRESHOLD = 3.0f;
    private static final float THRESHOLD = 1e-20f;

    /**
     * Base name of the dictionary (.dic) and language model (.lm) files inside the synced assets
     * directory.
     */
    private static final String KEYWORD_FILES = "keywords";

    private SpeechRecognizer recognizer;
    @Inject
    PlaybackController playbackController;
    @Inject
    Application application;
    @Inject
    AppPrefs appPrefs;
    @Inject
    AppAnalyticsController appAnalyticsController;

    /**
     * Loaded from AppPrefs by setWakeWord. Its value is the phrase searched for and compared with
     * every hypothesis, and its title goes into the analytics event.
     */
    private WakeWord wakeWord;
    /**
     * Tracks the asynchronous setup. A new setup starts only when this is null or unsubscribed,
     * and stopRecognition cancels it through this reference.
     */
    private Subscription subscription;
    private int authId;

    private boolean isListening = false;

    @Inject
    public RecognizerController() {
    }

    @Override
    public void onPartialResult(Hypothesis hypothesis) {
        // Stopping here ends the search as soon as the wake word appears in a partial hypothesis;
        // recording itself starts only from onResult.
        if (hypothesis != null && hypothesis.getHypstr().equals(wakeWord.getValue())) {
            recognizer.stop();
        }
    }

    @Override
    public void onResult(Hypothesis hypothesis) {
        // Only an exact match on the wake word value counts, and the event is logged before
        // recording starts.
        if (hypothesis != null && hypothesis.getHypstr().equals(wakeWord.getValue())) {
            Map<String, Object> propertyMap = new HashMap<>();
            propertyMap.put(AppAnalyticsController.PROPERTY_WORD, wakeWord.getTitle());
            appAnalyticsController.logEvent(AppAnalyticsController.EVENT_WAKE_WORD, propertyMap);
            playbackController.startRecording();
        }
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(Exception e) {
        // Dropping the recognizer, released, forces a full setup on the next startListening, which
        // then starts listening again.
        if (recognizer != null) {
            recognizer.shutdown();
        }
        recognizer = null;
        isListening = false;
        showWakeWordError();
    }

    public void beginRecognition(int id) {
        authId = id;
        // Registering here lets onPreListening and onPostListening pause and resume the search
        // around recordings.
        playbackController.addListeningListener(this);
        runRecognizerSetup();
    }

    public void stopRecognition(int id) {
        // A different id is ignored, so a stale caller cannot end another caller's session.
        // A setup still running is cancelled, so it does not start listening afterwards.
        if (authId == id) {
            playbackController.removeListeningListener(this);
            if (subscription != null) {
                subscription.unsubscribe();
            }
            stopListening();
        }
    }

    public boolean isListening() {
        // A null recognizer means setup has not finished or has failed, so the flag alone does not
        // count as listening.
        return recognizer != null && isListening;
    }

    public void setWakeWord() {
        // Before setup has built a recognizer this does nothing. Called again later, it adds the
        // search under the same name with the current preference.
        if (recognizer != null) {
            wakeWord = appPrefs.getWakeWord();

            if (wakeWord != null) {
                recognizer.addKeyphraseSearch(KWS_SEARCH, wakeWord.getValue());
            }
        }
    }

    /**
     * This method will start the {@link SpeechRecognizer} to look for the wake word.
     */
    private void startListening() {
        if (!isListening) {
            // Without a recognizer, setup is started instead, and onRecognizerReady calls back
            // into this method once setup finishes.
            if (recognizer == null) {
                runRecognizerSetup();
            } else {
                AudioRecorderState audioRecorderState = playbackController.getAudioRecordingState();

                // During a recording the search stays off and isListening stays false, so a later
                // onPostListening can start it.
                if (audioRecorderState != AudioRecorderState.RECORDING) {
                    isListening = true;
                    recognizer.startListening(KWS_SEARCH);
                }
            }
        }
    }

    /**
     * This method will stop the {@link SpeechRecognizer} from listening for the wake word.
     */
    private void stopListening() {
        if (recognizer != null) {
            recognizer.stop();
        }

        isListening = false;
    }

    private void runRecognizerSetup() {
        // Prevents a second setup while one is pending. A finished or cancelled setup leaves the
        // subscription unsubscribed, so a new one may begin.
        if (subscription == null || subscription.isUnsubscribed()) {
            // Asset sync and recognizer construction run on the io scheduler, while the ready and
            // error callbacks are delivered on the Android main thread.
            subscription = Observable
                    .fromCallable(this::initializeRecognizer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onRecognizerReady(), this::onInitializationError);
        }
    }

    @WorkerThread
    private Void initializeRecognizer() throws IOException {
        Assets assets = new Assets(application);
        File assetDir = assets.syncAssets();
        setupRecognizer(assetDir);
        return null;
    }

    private void onRecognizerReady() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        startListening();
    }

    private void onInitializationError(Throwable throwable) {
        recognizer = null;
        showWakeWordError();

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void showWakeWordError() {
        Toast.makeText(application, R.string.wake_word_error, Toast.LENGTH_LONG).show();
    }

    private void setupRecognizer(File assetsDir) throws IOException {
        // An existing recognizer is reused. After onError or a failed setup has cleared it, a
        // fresh one is built.
        if (recognizer == null) {
            // The recognizer can be configured to perform multiple searches
            // of different kind and switch between them
            recognizer = SpeechRecognizerSetup.defaultSetup()
                    .setAcousticModel(new File(assetsDir, "en-us-ptm"))
                    .setDictionary(new File(assetsDir, KEYWORD_FILES + ".dic"))
                    .setKeywordThreshold(THRESHOLD)
                    .setBoolean("-allphone_ci", true)
                    .setFloat("-vad_threshold", VAD_THRESHOLD)
                    .setString("-lm", new File(assetsDir, KEYWORD_FILES + ".lm").getPath())
                    .getRecognizer();
            recognizer.addListener(this);

            // Registers the keyphrase search on the setup thread, before onRecognizerReady starts
            // it.
            setWakeWord();
        }
    }

    /**
     * This method will be invoked when the SpeechRecognizer should stop. This might be the
     * case if the user starts recording.
     */
    @Override
    public void onPreListening() {
        stopListening();
    }

    /**
     * This method will be invoked when the SpeechRecognizer should start. This might be the
     * case if the user stops recording.
     */
    @Override
    public void onPostListening() {
        startListening();
    }
}
