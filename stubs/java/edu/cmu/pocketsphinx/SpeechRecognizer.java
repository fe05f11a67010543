// Stand-in for PocketSphinx (not served; no native library): keyphrase searches without a microphone.
// The host delivers speech with SpeechRecognizer.hear(text): if a recognizer is listening and the
// text is its current search's keyphrase (case and outer spaces ignored), its listeners get
// onPartialResult with the keyphrase on the main thread, and stop() then gives onResult with it.
package edu.cmu.pocketsphinx;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechRecognizer {
    private static volatile SpeechRecognizer listening;
    private final List<RecognitionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> keyphrases = new HashMap<>();
    private String search;
    private String heard;

    SpeechRecognizer() {
    }

    /**
     * Returns whether the text was the keyphrase a recognizer is listening for.
     */
    public static boolean hear(String text) {
        SpeechRecognizer recognizer = listening;
        String keyphrase = recognizer == null ? null : recognizer.keyphrases.get(recognizer.search);
        if (keyphrase == null || !keyphrase.trim().equalsIgnoreCase(text.trim())) {
            return false;
        }
        recognizer.post(() -> {
            if (listening == recognizer) {
                recognizer.heard = keyphrase;
                for (RecognitionListener listener : recognizer.listeners) {
                    listener.onPartialResult(new Hypothesis(keyphrase));
                }
            }
        });
        return true;
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    public void addKeyphraseSearch(String name, String keyphrase) {
        keyphrases.put(name, keyphrase);
    }

    public boolean startListening(String searchName) {
        search = searchName;
        heard = null;
        listening = this;
        return true;
    }

    public boolean stop() {
        if (listening != this) {
            return false;
        }
        listening = null;
        Hypothesis hypothesis = heard == null ? null : new Hypothesis(heard);
        post(() -> {
            for (RecognitionListener listener : listeners) {
                listener.onResult(hypothesis);
            }
        });
        return true;
    }

    /**
     * Releases the recognizer: it stops listening without a result.
     */
    public void shutdown() {
        if (listening == this) {
            listening = null;
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
