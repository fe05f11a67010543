/*
 * Wraps a byte array as an OkHttp request body of type application/octet-stream and writes it to
 * the sink in a single write when the request is sent. The array can come from the constructor or
 * from setAudioData, as long as it is set before writeTo runs.
 */
package agency.rain.android.alexa.voice.controller;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.http2.StreamResetException;

import okio.BufferedSink;

public class TextDataRequest extends RequestBody {
    private static final String TAG = "TextDataRequest";

    private byte[] audioData;

    public TextDataRequest() {
    }

    public TextDataRequest(byte[] audioData) {
        this.audioData = audioData;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    /**
     * Returns the Content-Type header for this body.
     */
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    /**
     * Writes the content of this request to {@code sink}.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A null array writes nothing, so the request goes out with an empty body.
        if (audioData != null) {
            try {
                sink.write(audioData);
            } catch (StreamResetException exp) {
                Log.e(TAG, exp.getMessage(), exp);
            }
        }
    }
}
