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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
        int samples = text.length() * 1323;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(22050).putInt(44100)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        wav.put(Host.tone(300, 0, samples));
        Files.write(file.toPath(), wav.array());
        new Handler(Looper.getMainLooper()).post(() -> {
            getUtteranceProgressListener().onStart(utteranceId);
            getUtteranceProgressListener().onDone(utteranceId);
        });
        return TextToSpeech.SUCCESS;
    }
}
