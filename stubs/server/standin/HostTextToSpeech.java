// The host's speech engine (a Robolectric shadow, set in robolectric.properties): it is ready once
// created, and synthesizes text into a WAV file (22.05 kHz mono 16-bit, a tone 60 ms per letter), then
// reports the utterance done, as a device's engine does.
package standin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

@Implements(TextToSpeech.class)
public class HostTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    @Override
    protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
                                   String packageName, boolean useFallback) {
        super.__constructor__(context, listener, engine, packageName, useFallback);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(TextToSpeech.SUCCESS));
    }

    @Implementation
    @Override
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) throws IOException {
        Files.write(file.toPath(), Host.wav(Host.tone(300, 0, text.length() * 1323), 22050));
        new Handler(Looper.getMainLooper()).post(() -> {
            getUtteranceProgressListener().onStart(utteranceId);
            getUtteranceProgressListener().onDone(utteranceId);
        });
        return TextToSpeech.SUCCESS;
    }
}
