/*
 * Captures mono 16-bit PCM audio from an Android AudioRecord into one fixed in-memory array, which
 * callers read back as byte copies. The constructor sizes the capture array and the read chunk,
 * then opens the recorder. start() launches a background thread whose loop reads chunks and
 * appends them until recording stops or a read fails. Callers can take the whole capture or only
 * the bytes added since their previous consumeRecording() call. Any failure goes through
 * handleError, which releases the native recorder and sets the state to ERROR, so a later start()
 * only reaches handleError again.
 */
package agency.rain.android.alexa.voice.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;

public class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    /**
     * Sample rate used by the shorter constructors; with it the capture array holds 16000 × 2 × 35
     * = 1,120,000 bytes.
     */
    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final short CHANNELS = 1;
    /**
     * Bytes per sample for 16-bit PCM; used to size the capture array.
     */
    private static final short RESOLUTION_IN_BYTES = 2;
    private static final int BUFFER_SIZE_MULTIPLIER = 4;
    private static final int RESOLUTION = 2;
    /**
     * Fraction of a second of audio used as the fallback minimum buffer when the hardware cannot
     * be queried: 16000 × 0.12 × 2 × 1 = 3840 bytes.
     */
    private static final float SAMPLE_RATE_ADJUSTMENT = 0.12f;
    private static final int RECORDING_LENGTH = 35; // secs

    /**
     * Local read failure codes, negative like AudioRecord's own read errors, so the loop's >= 0
     * test stops on both kinds alike.
     */
    private static final int ERROR_READ_MORE_BYTES_THAN_AVAILABLE = -100;
    private static final int ERROR_ZERO_BYTES = -200;
    private static final int ERROR_BUFFER_OVERFLOW = -300;

    private final int sampleRate;
    /**
     * Fixed-size capture holding at most RECORDING_LENGTH seconds; a read that would go past the
     * end is not stored and ends recording with an error.
     */
    private final byte[] recording;

    private AudioRecorderState currentState;
    private byte[] buffer;
    /**
     * Count of valid bytes in recording; volatile because the capture thread advances it while
     * other threads read it.
     */
    private volatile int recordedLength = 0;
    /**
     * Offset up to which consumeRecording has already handed bytes out.
     */
    private int consumedLength = 0;
    private AudioRecord recorder = null;

    public AudioRecorder(int source, int sampleRate) {
        this.sampleRate = sampleRate;

        recording = new byte[this.sampleRate * RESOLUTION_IN_BYTES * RECORDING_LENGTH];

        try {
            int bufferSize = getBufferSize();
            // Each read asks for half the AudioRecord buffer, e.g. 3840 × 4 / 2 = 7680 bytes with
            // the fallback size.
            buffer = new byte[bufferSize / 2];
            createRecorder(source, sampleRate, bufferSize);
            setState(AudioRecorderState.READY);
        }
        catch (Exception e) {
            // Any setup failure lands here, including the IllegalStateException from
            // createRecorder; the message may be null, so a generic text replaces it.
            Log.d(TAG, e.getMessage(), e);
            if (e.getMessage() == null) {
                handleError("Unknown error occurred while initializing recorder");
            } else {
                handleError(e.getMessage());
            }
        }
    }

    public AudioRecorder(int sampleRate) {
        this(AudioSource.VOICE_RECOGNITION, sampleRate);
    }

    public AudioRecorder() {
        this(AudioSource.VOICE_RECOGNITION, DEFAULT_SAMPLE_RATE);
    }

    /**
     * Stops a running capture before freeing the native recorder, then clears the field so
     * getSpeechRecordState reports uninitialized and start/stop refuse to run.
     */
    public synchronized void release() {
        if (recorder != null) {

            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                stop();
            }
            recorder.release();
            recorder = null;
        }
    }

    public void start() {

        if (getSpeechRecordState() != AudioRecord.STATE_INITIALIZED) {
            handleError("start() called on illegal state");
            return;
        }

        recorder.startRecording();

        /**
         * Recording is now asynchronous so we must check if we are recording
         */
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {

            setState(AudioRecorderState.RECORDING);

            // The capture loop runs on its own thread so start() returns at once; the loop ends
            // when stop() or release() changes the recording state.
            new Thread() {
                public void run() {
                    recorderLoop(recorder);
                }
            }.start();
        } else {
            handleError("startRecording() failed");
        }
    }

    public void stop() {
        // Needs both an initialized recorder and an active capture, so a second stop() call lands
        // in handleError and releases the recorder.
        if (getSpeechRecordState() != AudioRecord.STATE_INITIALIZED || recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            handleError("stop() called in illegal state");
            return;
        }

        try {
            recorder.stop();
            setState(AudioRecorderState.STOPPED);
        } catch (IllegalStateException e) {
            Log.d(TAG, e.getMessage(), e);
            handleError("native stop() called in illegal state: " + e.getMessage());
        }
    }

    public AudioRecorderState getState() {
        return currentState;
    }

    public byte[] getCompleteRecording() {
        return getCurrentRecording(0);
    }

    public synchronized byte[] consumeRecording() {
        // Returns only the bytes added since the previous call, then moves the mark; e.g. after
        // 7680 and then 15360 recorded bytes, two calls return 7680 bytes each.
        byte[] audio = getCurrentRecording(consumedLength);
        consumedLength = recordedLength;
        return audio;
    }

    public int getLength() {
        return recordedLength;
    }

    private void createRecorder(int source, int sampleRateInHz, int bufferSize) {
        recorder = new AudioRecord(source,
                                   sampleRateInHz,
                                   AudioFormat.CHANNEL_IN_MONO,
                                   AudioFormat.ENCODING_PCM_16BIT,
                                   bufferSize);

        if (getSpeechRecordState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("AudioRecord initialization failed");
        }
    }

    private int getBufferSize() {
        // ERROR_BAD_VALUE means the device rejects this rate in mono 16-bit PCM and aborts
        // construction, while ERROR falls back to the estimate below.
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            throw new IllegalArgumentException("AudioRecord.getMinBufferSize: parameters not supported by hardware");
        } else if (minBufferSize == AudioRecord.ERROR) {
            Log.e(TAG, "AudioRecord.getMinBufferSize: unable to query hardware for output properties");
            minBufferSize = (int) (sampleRate * SAMPLE_RATE_ADJUSTMENT * RESOLUTION * CHANNELS);
        }

        int bufferSize = minBufferSize * BUFFER_SIZE_MULTIPLIER;

        Log.i(TAG, "AudioRecord buffer size: " + bufferSize + ", min size = " + minBufferSize);

        return bufferSize;
    }

    /**
     * Returns 0 when the read can be appended, otherwise a negative code. Checks run in order, so
     * an AudioRecord error wins over the length checks. Example: with 1,118,000 of 1,120,000 bytes
     * filled, a 7680-byte read gives ERROR_BUFFER_OVERFLOW.
     */
    private int getStatus(int bytesReadOrError, int bufferLength) {
        int statusCode = 0;

        Log.i(TAG, "Read bytes: request/actual: " + bufferLength + "/" + bytesReadOrError);

        if (bytesReadOrError < 0) {
            Log.e(TAG, "AudioRecord error: " + bytesReadOrError);
            statusCode = bytesReadOrError;
        } else if (bytesReadOrError > bufferLength) {
            Log.e(TAG, "Read more bytes than is buffer length:" + bytesReadOrError + ": " + bufferLength);
            statusCode = ERROR_READ_MORE_BYTES_THAN_AVAILABLE;
        } else if (bytesReadOrError == 0) {
            Log.e(TAG, "Read zero bytes");
            statusCode = ERROR_ZERO_BYTES;
        } else if (recording.length < recordedLength + bytesReadOrError) {
            Log.e(TAG, "Recorder buffer overflow: " + recordedLength);
            statusCode = ERROR_BUFFER_OVERFLOW;
        }

        return statusCode;
    }

    private int read(AudioRecord recorder, byte[] buffer) {
        int bufferLength = buffer.length;
        int bytesReadOrError = recorder.read(buffer, 0, bufferLength);

        int status = getStatus(bytesReadOrError, bufferLength);
        // Bytes are copied only on success, and recordedLength is advanced after the copy, so a
        // reader that sees the new length finds the bytes already in place.
        if (status == 0 && bytesReadOrError >= 0) {
            System.arraycopy(buffer, 0, recording, recordedLength, bytesReadOrError);
            recordedLength = recordedLength + bytesReadOrError;
        }

        return status;
    }

    private void setState(AudioRecorderState state) {
        this.currentState = state;
    }

    /**
     * Copies from fromPos up to the current recorded length into a new array; the result is empty
     * when nothing new was recorded.
     */
    private byte[] getCurrentRecording(int fromPos) {
        int lastPos = getLength();
        byte[] audio = new byte[ lastPos - fromPos];

        System.arraycopy(recording, fromPos, audio, 0, audio.length);

        Log.i(TAG, "Copied from: " + fromPos + ": " + audio.length + " bytes");

        return audio;
    }

    /**
     * Runs on the capture thread. A normal stop leaves status at 0, while any negative status
     * (native error, zero bytes, oversized read or full array) goes to handleError.
     */
    private void recorderLoop(AudioRecord recorder) {

        int status = 0;

        while ((recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) && (status = read(recorder, buffer)) >= 0) {
        }

        /**
         * We may have stopped normally, reached max buffer, or maybe an async exception happened ...
         */
        if (status < 0) {
            handleError("status = " + status);
        }
    }

    /**
     * Frees the recorder first, so ERROR is set only after the native recorder is released.
     */
    private void handleError(String errorMessage) {
        release();
        setState(AudioRecorderState.ERROR);
        Log.e(TAG, errorMessage);
    }

    /**
     * A released or never-created recorder counts as uninitialized.
     */
    private int getSpeechRecordState() {
        return (recorder == null) ? AudioRecord.STATE_UNINITIALIZED : recorder.getState();
    }
}
