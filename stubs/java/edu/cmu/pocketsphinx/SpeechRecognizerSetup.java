// Stand-in for PocketSphinx (not served; no native library): builds a SpeechRecognizer. The stand-in
// engine uses no models or decoder settings, so the setters only chain.
package edu.cmu.pocketsphinx;

import java.io.File;

public class SpeechRecognizerSetup {

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        return this;
    }

    public SpeechRecognizerSetup setKeywordThreshold(float threshold) {
        return this;
    }

    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        return this;
    }

    public SpeechRecognizerSetup setFloat(String key, double value) {
        return this;
    }

    public SpeechRecognizerSetup setString(String key, String value) {
        return this;
    }

    public SpeechRecognizer getRecognizer() {
        return new SpeechRecognizer();
    }
}
