// The host's part of a run under Robolectric (the device around the app, not the app): the clock shows
// the wall time, the user allows the microphone, the microphone hears a 440 Hz tone (16 kHz mono
// 16-bit, at real-time pace), a media file or http stream plays as long as its WAV data lasts (a stream
// the server does not give cannot be opened; other sources 30 s), and the speech engine
// (HostTextToSpeech) speaks text as a tone. await() runs the main looper along real time.
package standin;

import android.Manifest;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private static final int STEP_MS = 50;

    private Host() {
    }

    public static void setUp() {
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                int length = size & ~1;
                byte[] tone = tone(440, sample, length / 2);
                System.arraycopy(tone, 0, data, offset, length);
                sample += length / 2;
                try {
                    Thread.sleep(length / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return length;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            File file = new File(path);
            long length = path.startsWith("http") ? streamLength(path) : file.isFile() ? file.length() : 30000 * 32 + 44;
            return length < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) Math.max(1, (length - 44) / 32), 0);
        });
    }

    /**
     * The length of what the server gives for a stream URL, or -1 when it gives none: the media
     * player cannot open it.
     */
    private static long streamLength(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return StandIns.read(in).length;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * 16-bit little-endian samples of a sine at 16 kHz, starting at the given sample.
     */
    static byte[] tone(int hz, long from, int samples) {
        byte[] data = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short value = (short) (8000 * Math.sin(2 * Math.PI * hz * (from + i) / 16000));
            data[2 * i] = (byte) value;
            data[2 * i + 1] = (byte) (value >> 8);
        }
        return data;
    }

    /**
     * Mono 16-bit PCM at the given sample rate behind a RIFF/WAVE header.
     */
    static byte[] wav(byte[] pcm, int rate) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

    /**
     * Runs the main looper along with real time until the supplier gives a value (not null and not
     * false), for at most the given number of 50 ms steps; returns null when it never does.
     */
    public static <T> T await(Supplier<T> supplier, int steps) {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }
}
