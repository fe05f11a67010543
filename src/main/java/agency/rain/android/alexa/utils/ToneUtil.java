/*
 * Plays tone assets on demand: playDing checks the touch-sound preference, reuses or creates the
 * single MediaPlayer, loads the tone's asset range and starts it, and release frees the player.
 * Both methods lock the instance, so a release never lands in the middle of loading a tone.
 */
package agency.rain.android.alexa.utils;

import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.prefs.AppPrefs;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Plays the short tones from the assets through one shared player, so a tone started while another
 * plays replaces it.
 */
@Singleton
public class ToneUtil {
    private static final String TAG = "ToneUtil";

    @Inject
    AppPrefs appPrefs;

    /**
     * Null until the first tone and again after release(), so the next playDing builds a fresh
     * player.
     */
    private MediaPlayer mediaPlayer;

    @Inject
    public ToneUtil() {
    }

    /**
     * Plays nothing while touch sounds are switched off.
     */
    public synchronized void playDing(Context context, Tone tone) {
        if (appPrefs.getPlayTouchSounds()) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                // reset returns a used player to its idle state, which setDataSource needs.
                mediaPlayer.reset();
            }
            try (AssetFileDescriptor descriptor = context.getAssets().openFd(tone.getAudioFile())) {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException | IllegalArgumentException | IllegalStateException exp) {
                Log.d(TAG, exp.getMessage(), exp);
            }
        }
    }

    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
