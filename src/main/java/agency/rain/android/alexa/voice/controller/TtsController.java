/*
 * Turns text into WAV audio bytes with Android's TextToSpeech and reports each result to a
 * callback keyed by a random utterance id. getSpeechFromText registers the callback, then either
 * parks the text until onInit or synthesizes it into a cache file at once. The engine later calls
 * onDone, which reads that file, hands the bytes to the callback and deletes the file, or onError,
 * which reports a failure instead. processError and onDone's success path remove a callback as
 * they report to it, so a callback reached by either gets a single report.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.R;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.RandomStringUtils;

@Singleton
public class TtsController extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    private static final int UTTERANCE_ID_LENGTH = 10;
    private static final float PITCH = 0.8f;
    private static final float SPEECH_RATE = 1.5f;

    private TextToSpeech textToSpeech;
    private Context context;
    /**
     * isInitialized means onInit has run; isReady means it also reported success. A request needs
     * both to be synthesized.
     */
    private boolean isReady = false;
    private boolean isInitialized = false;
    /**
     * Maps utterance id to text for requests made before onInit; it is emptied inside onInit.
     */
    private Map<String, String> requestMap;
    private Map<String, TtsControllerCallback> callbacks;

    public TtsController(Context context) {
        // onDone and onError run on the engine's thread.
        callbacks = new ConcurrentHashMap<>();
        requestMap = new HashMap<>();
        this.context = context;
        // The engine starts asynchronously and calls onInit on this object later, so requests can
        // arrive before it is usable.
        textToSpeech = new TextToSpeech(context, this);
        textToSpeech.setPitch(PITCH);
        textToSpeech.setSpeechRate(SPEECH_RATE);
        textToSpeech.setOnUtteranceProgressListener(this);
    }

    @Override
    public void onInit(int status) {
        // Queued requests are replayed whatever the status; with a failed start each one fails.
        isReady = status == TextToSpeech.SUCCESS;
        isInitialized = true;

        // check for saved requests and process them
        if (!requestMap.isEmpty()) {
            // Replay follows HashMap iteration order, not the order in which the requests were
            // made.
            for (String utteranceId : requestMap.keySet()) {
                processSpeech(requestMap.get(utteranceId), utteranceId);
            }

            requestMap.clear();
        }
    }

    @Override
    public void onStart(String utteranceId) {
        // do nothing
    }

    @Override
    public void onDone(String utteranceId) {
        // The file path is rebuilt from the utterance id, matching the file synthesizeToFile
        // wrote; it is null only when there is no context.
        File cacheFile = getCacheFile(utteranceId);

        if (cacheFile != null) {
            try {
                byte[] data = FileUtils.readFileToByteArray(cacheFile);
                // If the callback was already removed, the bytes are read but discarded.
                if (callbacks.containsKey(utteranceId)) {
                    callbacks.get(utteranceId).onSuccess(data);
                    callbacks.remove(utteranceId);
                }
            } catch (IOException exp) {
                Log.d("AndroidDBTools", exp.getMessage(), exp);
                processError(utteranceId, exp.getLocalizedMessage());
            }

            // The cache file is deleted whether or not reading it succeeded.
            if (cacheFile.delete()) {
                Log.d("AndroidDBTools", "Cached file deleted");
            }
        }
    }

    @Override
    public void onError(String utteranceId) {
        // Without a context no message can be built, so the callback is not reported and stays
        // registered.
        if (context != null) {
            processError(utteranceId, context.getString(R.string.error));
        }
    }

    public void getSpeechFromText(@NonNull final String text, @NonNull final TtsControllerCallback callback) {
        // The id is 10 random letters or digits. It keys both maps and names the cache file.
        String utteranceId = RandomStringUtils.random(UTTERANCE_ID_LENGTH, true, true);
        // The callback is registered before synthesis starts, so onDone or onError can find it
        // under the id.
        callbacks.put(utteranceId, callback);
        // Until onInit has run, text is parked in requestMap and synthesized in onInit.
        if (!isInitialized) {
            requestMap.put(utteranceId, text);
        } else {
            processSpeech(text, utteranceId);
        }
    }

    private void processSpeech(@NonNull String text, @NonNull String utteranceId) {
        File file = getCacheFile(utteranceId);

        // An engine that failed to start makes nothing, so the request fails at once.
        if (file == null || !isReady) {
            processError(utteranceId, "Error creating audio from text");
        } else {
            // The engine writes the audio to the file and later calls onDone or onError with this
            // same utteranceId.
            textToSpeech.synthesizeToFile(text, null, file, utteranceId);
        }
    }

    @Nullable
    private File getCacheFile(String utteranceId) {
        // For an id X the file is X.wav in the app's cache directory, so ids and files match one
        // to one.
        return context == null ? null : new File(context.getCacheDir(),  utteranceId + ".wav");
    }

    private void processError(String utteranceId, String error) {
        // An unknown or already-reported id is ignored; otherwise the callback gets the error once
        // and is then removed.
        if (callbacks.containsKey(utteranceId)) {
            callbacks.get(utteranceId).onError(new Exception(error));
            callbacks.remove(utteranceId);
        }
    }

    public interface TtsControllerCallback {
        void onSuccess(byte[] data);
        void onError(Exception exp);
    }
}
