package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.TextDataRequest;
import agency.rain.android.alexa.voice.controller.TtsController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns the text into speech with the device's engine and sends that as a speech request, the way
 * SendAudioTask sends a recording.
 */
public class SendTextTask extends SendAudioTask {
    private static final String NOT_PCM_WAV = "Speech is not a PCM WAV file";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHUNK_HEADER = 8;

    @Inject
    TtsController ttsController;

    private String text;
    private byte[] speech;
    private String speechError;

    @Inject
    public SendTextTask() {
    }

    public SendTextTask init(@NonNull String text, @NonNull Event event) {
        this.text = text;
        this.event = event;
        return this;
    }

    /**
     * The engine answers on a thread of its own; either way the task then goes on in the
     * background.
     */
    @Override
    public void execute() {
        ttsController.getSpeechFromText(text, new TtsController.TtsControllerCallback() {
            @Override
            public void onSuccess(byte[] data) {
                speech = data;
                SendTextTask.super.execute();
            }

            @Override
            public void onError(Exception exp) {
                speechError = exp.getMessage();
                SendTextTask.super.execute();
            }
        });
    }

    @Override
    protected List<Directive> doInBackground() {
        byte[] pcm = speech == null ? null : toPcm(speech);
        if (pcm == null) {
            return serviceUtil.getFailure(event, speech == null ? speechError : NOT_PCM_WAV);
        }
        request = new TextDataRequest(pcm);
        return super.doInBackground();
    }

    /**
     * The engine writes a WAV file at its own rate, while the event declares 16 kHz mono 16-bit
     * little-endian PCM: the samples of the data chunk are mixed down to one channel and resampled
     * linearly. Null when the bytes are not 8- or 16-bit PCM WAV.
     */
    @Nullable
    private static byte[] toPcm(byte[] wav) {
        if (wav.length < CHUNK_HEADER + 4 || !"RIFF".equals(chunkId(wav, 0)) || !"WAVE".equals(chunkId(wav, CHUNK_HEADER))) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 0;
        int rate = 0;
        int bits = 0;
        int offset = CHUNK_HEADER + 4;
        while (offset + CHUNK_HEADER <= wav.length) {
            String id = chunkId(wav, offset);
            int size = (int) Math.min(buffer.getInt(offset + 4) & 0xFFFFFFFFL, wav.length - offset - CHUNK_HEADER);
            offset += CHUNK_HEADER;
            if (id.equals("fmt ") && size >= 16) {
                channels = buffer.getShort(offset + 2);
                rate = buffer.getInt(offset + 4);
                bits = buffer.getShort(offset + 14);
            } else if (id.equals("data") && channels > 0 && rate > 0 && (bits == 8 || bits == 16)) {
                return resample(buffer, offset, size, channels, rate, bits);
            }
            offset += size + (size & 1);
        }
        return null;
    }

    private static byte[] resample(ByteBuffer wav, int offset, int size, int channels, int rate, int bits) {
        int sampleSize = bits / 8;
        int frames = size / (channels * sampleSize);
        float[] mono = new float[frames];
        for (int frame = 0; frame < frames; frame++) {
            for (int channel = 0; channel < channels; channel++) {
                int position = offset + (frame * channels + channel) * sampleSize;
                // 8-bit samples are unsigned, 16-bit ones signed
                int sample = bits == 8 ? ((wav.get(position) & 0xFF) - 128) << 8 : wav.getShort(position);
                mono[frame] += sample / (float) channels;
            }
        }
        int length = (int) ((long) frames * SAMPLE_RATE / rate);
        ByteBuffer pcm = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < length; i++) {
            double position = (double) i * rate / SAMPLE_RATE;
            int index = (int) position;
            float next = index + 1 < frames ? mono[index + 1] : mono[index];
            pcm.putShort((short) Math.round(mono[index] + (next - mono[index]) * (position - index)));
        }
        return pcm.array();
    }

    private static String chunkId(byte[] wav, int offset) {
        return new String(wav, offset, 4, StandardCharsets.US_ASCII);
    }
}
