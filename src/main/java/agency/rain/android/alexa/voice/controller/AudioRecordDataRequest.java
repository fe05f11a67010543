/*
 * OkHttp request body that streams recorded audio as application/octet-stream while recording is
 * still in progress. writeTo polls the AudioRecorder every SLEEP_TIME milliseconds and writes each
 * consumed chunk to the sink. It stops when the recorder reports STOPPED or ERROR, or when the
 * HTTP/2 stream is reset. The callback sees one onRecordingBegin, then every chunk read, including
 * empty ones, then onRecordingEnd.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.recorder.AudioRecorder;
import agency.rain.android.alexa.voice.recorder.AudioRecorderState;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.http2.StreamResetException;

import okio.BufferedSink;

public class AudioRecordDataRequest extends RequestBody {
    private static final String TAG = "AudioRecordDataRequest";
    /**
     * Pause in milliseconds between polls of the recorder.
     */
    private static final int SLEEP_TIME = 10;

    private AudioRecorder audioRecorder;
    private final OnBytesReadCallback onBytesReadCallback;

    public AudioRecordDataRequest(AudioRecorder audioRecorder, OnBytesReadCallback onBytesReadCallback) {
        this.audioRecorder = audioRecorder;
        this.onBytesReadCallback = onBytesReadCallback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        onBytesReadCallback.onRecordingBegin();
        while (true) {
            // The callback receives every consumed buffer, even an empty one; only non-empty
            // buffers are written to the sink.
            byte[] bytes = audioRecorder.consumeRecording();
            onBytesReadCallback.onBytesRead(bytes);
            /* Stops writing when the stream has been reset,
                e.g. when the call is ended early
             */
            try {
                if (bytes.length > 0) {
                    sink.write(bytes);
                }
                // State is checked after the write, so the last chunk consumed before the stop is
                // still sent.
                if (audioRecorder.getState() == AudioRecorderState.STOPPED) {
                    break;
                } else if (audioRecorder.getState() == AudioRecorderState.ERROR) {
                    break;
                }
            } catch (StreamResetException exp) {
                Log.e(TAG, exp.getMessage(), exp);
                break;
            }
            try {
                // An interrupt only cuts this pause short and is logged; the loop continues.
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
        // Reached after a stop, an error state, or a stream reset. Not reached if any other
        // IOException escapes sink.write.
        onBytesReadCallback.onRecordingEnd();
    }

    public interface OnBytesReadCallback {
        void onRecordingBegin();

        void onBytesRead(byte[] buffer);

        void onRecordingEnd();
    }
}
