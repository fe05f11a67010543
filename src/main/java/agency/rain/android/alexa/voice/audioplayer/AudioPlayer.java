/*
 * Plays two independent streams on two MediaPlayer instances: speech directives from local files,
 * and audio directives (name PLAY) from a local file or a URL. playItem routes by directive name,
 * resets the chosen player, sets its data source and prepares it asynchronously. The prepared
 * callback starts playback, notifies listeners and posts a runnable on the main looper that
 * reports progress every 50 ms while playing. Completion, stop, error and data-error events fan
 * out to the shared listener list. Only the audio side keeps a PlayerActivity state and a ducked
 * flag, and it reports PAUSED while it is ducked and playing.
 */
package agency.rain.android.alexa.voice.audioplayer;

import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.PlayerActivity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess"})
@Singleton
public class AudioPlayer {
    public static final String TAG = "AudioPlayer";

    // Callbacks raised from MediaPlayer events and the progress loops; playerError returns true to
    // mark an error handled, and the first listener that does so stops the rest from being asked.
    public interface AudioPlayerListener {
        void playerPrepared(Directive directive, long pendingProgress);

        void itemComplete(Directive directive, long currentProgress);

        boolean playerError(Directive directive);

        void dataError(Directive directive, Exception exception);

        void itemStopped(Directive directive, long currentProgress);

        void playerProgress(Directive directive, long currentProgress, float percentComplete);
    }

    // Milliseconds between progress reports, so about twenty reports per second while an item
    // plays.
    private static final int POST_DELAY = 50;

    // Both handlers use the main looper, so the progress runnables and listener calls they make
    // run on the main thread.
    private Handler speechHandler = new Handler(Looper.getMainLooper());
    private Handler audioHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer speechPlayer;
    private MediaPlayer audioPlayer;
    private Directive speechDirective;
    private Directive audioDirective;
    private PlayerActivity audioPlayerActivity = PlayerActivity.IDLE;
    // addListener skips duplicates, so each listener is held at most once and gets each event
    // once.
    private final List<AudioPlayerListener> listeners = new ArrayList<>();
    // Set by duckAudio, cleared by unDuckAudio (and so by stopAudio), and read by
    // getAudioPlayerActivity.
    private boolean audioDucked = false;

    private MediaPlayer.OnCompletionListener completionSpeechListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            onItemCompletion(speechDirective, speechPlayer.getCurrentPosition());
        }
    };

    private MediaPlayer.OnCompletionListener completionAudioListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // State is set and the directive cleared before listeners hear of completion, so a
            // listener reading getCurrentAudioItem inside itemComplete gets null.
            audioPlayerActivity = PlayerActivity.FINISHED;
            Directive finished = audioDirective;
            audioDirective = null;
            onItemCompletion(finished, audioPlayer.getCurrentPosition());
        }
    };

    private MediaPlayer.OnPreparedListener preparedSpeechListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            speechPlayer.start();
            onItemPrepared(speechDirective, speechPlayer.getCurrentPosition());
            speechHandler.post(speechRunnable);
        }
    };

    // Self-reposting loop: while speech plays it reports progress and reposts itself after
    // POST_DELAY, and the first run that finds the player not playing ends it. A
    // NullPointerException, as after releaseSpeech sets the player to null, is logged and also
    // ends the loop.
    private Runnable speechRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (speechPlayer.isPlaying()) {
                    threadPostProgress(speechDirective, speechPlayer);
                    speechHandler.postDelayed(this, POST_DELAY);
                } else {
                    speechHandler.removeCallbacks(this);
                }
            } catch (NullPointerException exp) {
                Log.d(TAG, exp.getMessage(), exp);
            }
        }
    };


    private MediaPlayer.OnPreparedListener preparedAudioListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The directive may have been cleared by clearCurrentAudioItem while preparing; then
            // the prepared player is not started.
            if (audioDirective != null) {
                // Seeking before start makes playback resume mid-item, e.g. an offset of 30000
                // starts at 30 s and playerPrepared reports about 30000 as pending progress.
                if (audioDirective.getAudioOffsetInMilliseconds() > 0) {
                    audioPlayer.seekTo((int) audioDirective.getAudioOffsetInMilliseconds());
                }
                audioPlayer.start();
                audioPlayerActivity = PlayerActivity.PLAYING;
                onItemPrepared(audioDirective, audioPlayer.getCurrentPosition());
                audioHandler.post(audioRunnable);
            }
        }
    };

    // Besides reporting progress, this loop keeps audioPlayerActivity in step: PLAYING while the
    // player plays, and STOPPED on the first run that finds it not playing, whatever the reason.
    private Runnable audioRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (audioPlayer.isPlaying()) {
                    audioPlayerActivity = PlayerActivity.PLAYING;
                    threadPostProgress(audioDirective, audioPlayer);
                    audioHandler.postDelayed(this, POST_DELAY);
                } else {
                    audioPlayerActivity = PlayerActivity.STOPPED;
                    audioHandler.removeCallbacks(this);
                }
            } catch (NullPointerException exp) {
                Log.d(TAG, exp.getMessage(), exp);
            }
        }
    };

    private MediaPlayer.OnErrorListener errorSpeechListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true tells MediaPlayer the error is handled; false, when there is no
            // directive or no listener claims it, lets MediaPlayer go on to call the completion
            // listener.
            return speechDirective != null && onItemFailed(speechDirective);
        }
    };

    private MediaPlayer.OnErrorListener errorAudioListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return audioDirective != null && onItemFailed(audioDirective);
        }
    };

    // Both players are built here and nowhere else, and the app cache directory is wiped on each
    // construction.
    @Inject
    public AudioPlayer(Context context) {
        createSpeechPlayer(context);
        createAudioPlayer(context);
        trimCache(context);
    }

    public void addListener(AudioPlayerListener audioPlayerListener) {
        synchronized (listeners) {
            if (!listeners.contains(audioPlayerListener)) {
                listeners.add(audioPlayerListener);
            }
        }
    }

    public void removeListener(AudioPlayerListener audioPlayerListener) {
        synchronized (listeners) {
            if (listeners.contains(audioPlayerListener)) {
                listeners.remove(audioPlayerListener);
            }
        }
    }

    @Nullable
    public Directive getCurrentSpeechItem() {
        return speechDirective;
    }

    @Nullable
    public Directive getCurrentAudioItem() {
        return audioDirective;
    }

    public long getCurrentSpeechPosition() {
        // Reads 0 whenever speech is not playing, so a paused speech item reports 0, not its
        // paused position.
        return isPlayingSpeech() && speechPlayer != null ? speechPlayer.getCurrentPosition() : 0;
    }

    public long getCurrentAudioPosition() {
        // Unlike the speech position this reads even while paused or stopped, and is 0 only after
        // releaseAudio.
        return audioPlayer != null ? audioPlayer.getCurrentPosition() : 0;
    }

    public PlayerActivity getAudioPlayerActivity() {
        // Ducked and playing reads as PAUSED, e.g. while music is lowered under speech; otherwise
        // the tracked state is returned.
        return isAudioDucked() && isPlayingAudio() ? PlayerActivity.PAUSED : audioPlayerActivity;
    }

    public PlayerActivity getSpeechPlayerActivity() {
        // Speech has no paused state: a paused or never-started speech item reads FINISHED.
        return isPlayingSpeech() ? PlayerActivity.PLAYING : PlayerActivity.FINISHED;
    }

    public void playItem(Context context, Directive directive) {
        // Only PLAY goes to the audio player; every other directive name is played as speech.
        if (directive.getName() == Name.PLAY) {
            playAudio(context, directive);
        } else {
            playSpeech(context, directive);
        }
    }

    public boolean isPlaying() {
        return isPlayingAudio() || isPlayingSpeech();
    }

    public boolean isPlayingAudio() {
        // Requires the audio player not to have been released; there is no null check here.
        return audioPlayer.isPlaying();
    }

    public boolean isPlayingSpeech() {
        // A released player reads as not playing.
        return speechPlayer != null && speechPlayer.isPlaying();
    }

    public int getAudioDuration() {
        // Duration is reported only while a directive is loaded, otherwise 0.
        return audioPlayer != null && audioDirective != null ? audioPlayer.getDuration() : 0;
    }

    public void pauseSpeech() {
        speechPlayer.pause();
    }

    public void playSpeech() {
        speechPlayer.start();
        // The progress loop ended on pause, so it is posted again, once.
        speechHandler.removeCallbacks(speechRunnable);
        speechHandler.post(speechRunnable);
    }

    public void playAudio() {
        audioPlayerActivity = PlayerActivity.PLAYING;
        audioPlayer.start();
    }

    public void stopSpeech() {
        stopMediaPlayer(speechPlayer, speechDirective);
    }

    public void stopAudio() {
        // Volume is restored first so the flag reads false and the next item starts at full
        // volume.
        unDuckAudio();
        audioPlayerActivity = PlayerActivity.STOPPED;
        stopMediaPlayer(audioPlayer, audioDirective);
    }

    public void releaseSpeech() {
        // Afterwards the field is null; since only the constructor creates players, pauseSpeech,
        // playSpeech and playItem for speech cannot be used again on this instance.
        releaseMediaPlayer(speechPlayer);
        speechPlayer = null;
    }

    public void releaseAudio() {
        releaseMediaPlayer(audioPlayer);
        audioPlayer = null;
    }

    public void clearCurrentAudioItem() {
        audioDirective = null;
    }

    // The value scales both channels alike: 0 silences, 1 is full volume.
    public void duckSpeech(@FloatRange(from = 0, to = 1) float value) {
        if (speechPlayer != null) {
            speechPlayer.setVolume(value, value);
        }
    }

    public void duckAudio(@FloatRange(from = 0, to = 1) float value) {
        if (audioPlayer != null) {
            audioDucked = true;
            audioPlayer.setVolume(value, value);
        }
    }

    public void unDuckSpeech() {
        if (speechPlayer != null) {
            speechPlayer.setVolume(1, 1);
        }
    }

    public void unDuckAudio() {
        if (audioPlayer != null) {
            audioDucked = false;
            audioPlayer.setVolume(1, 1);
        }
    }

    public boolean isAudioDucked() {
        return audioDucked;
    }

    private void createSpeechPlayer(Context context) {
        if (speechPlayer == null) {
            speechPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running during playback with the screen off, and
            // needs the WAKE_LOCK permission.
            speechPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            speechPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            speechPlayer.setOnCompletionListener(completionSpeechListener);
            speechPlayer.setOnPreparedListener(preparedSpeechListener);
            speechPlayer.setOnErrorListener(errorSpeechListener);
        }
    }

    private void createAudioPlayer(Context context) {
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
            audioPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.setOnCompletionListener(completionAudioListener);
            audioPlayer.setOnPreparedListener(preparedAudioListener);
            audioPlayer.setOnErrorListener(errorAudioListener);
        }
    }

    private void playSpeech(Context context, Directive directive) {
        if (isPlayingSpeech()) {
            Log.w(TAG, "Already playing an directive, did you mean to play another?");
        }
        // The playing item is stopped, and reported, before the new one takes its place.
        if (speechPlayer.isPlaying()) {
            stopSpeech();
        }
        speechDirective = directive;
        // reset returns the player to the idle state, the only state in which MediaPlayer accepts
        // a new data source.
        speechPlayer.reset();
        playLocalItem(context, directive, speechPlayer);
        try {
            // prepareAsync returns at once; playback begins in preparedSpeechListener. If no data
            // source was set, it throws IllegalStateException, reported as a dataError.
            speechPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            onException(directive, e);
        }
    }

    private void playAudio(Context context, Directive directive) {
        if (isPlayingAudio()) {
            Log.w(TAG, "Already playing an directive, did you mean to play another?");
        }
        if (audioPlayer.isPlaying()) {
            stopAudio();
        }
        audioDirective = directive;
        audioPlayer.reset();
        // A local file wins over a URL; with neither, no source is set and the prepareAsync call
        // below fails into onException.
        if (directive.hasLocalAudio()) {
            playLocalItem(context, directive, audioPlayer);
        } else if (StringUtils.isNotEmpty(directive.getAudioUrl())) {
            try {
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                audioPlayer.setDataSource(context, Uri.parse(directive.getAudioUrl()));
            } catch (Exception exp) {
                Log.d(TAG, exp.getMessage(), exp);
                onException(directive, exp);
                // Returning skips prepareAsync, since the player has no usable source.
                return;
            }
        }
        try {
            audioPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            onException(directive, e);
        }
    }

    private void playLocalItem(Context context, Directive directive, MediaPlayer mp) {
        try {
            File audio = directive.getAudio();
            if (audio != null) {
                // A plain file path parses to a Uri with no scheme, which MediaPlayer opens as a
                // file path.
                mp.setDataSource(context, Uri.parse(audio.getPath()));

            } else {
                // A directive without a file is reported to listeners as a data error rather than
                // thrown.
                onException(directive, new Exception("Directive Audio not found"));
            }
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            onException(directive, exp);
        }
    }

    private void stopMediaPlayer(MediaPlayer mp, Directive directive) {
        if (mp != null) {
            try {
                // isPlaying is read before stop because it is false afterwards; only stopping an
                // item that was actually playing is reported, so stopping a paused or finished
                // player notifies nobody.
                boolean wasPlaying = mp.isPlaying();
                mp.stop();
                if (wasPlaying && directive != null) {
                    for (AudioPlayerListener audioPlayerListener : listeners) {
                        audioPlayerListener.itemStopped(directive, mp.getCurrentPosition());
                    }
                }
            } catch (IllegalStateException exp) {
                Log.d(TAG, exp.getMessage(), exp);
            }
        }
    }

    private void releaseMediaPlayer(MediaPlayer mp) {
        if (mp != null) {
            if (mp.isPlaying()) {
                // Identity comparison picks the matching stop method, so the right directive is
                // reported and, for audio, ducking and state are reset.
                if (mp == speechPlayer) {
                    stopSpeech();
                } else {
                    stopAudio();
                }
            }
            // reset before release frees the data source; the player must not be used after
            // release.
            mp.reset();
            mp.release();
        }
    }

    private void postProgress(Directive directive, float percent) {
        MediaPlayer mediaPlayer;
        // The player is chosen by directive name, the same routing as playItem.
        if (directive.getName() == Name.PLAY) {
            mediaPlayer = audioPlayer;
        } else {
            mediaPlayer = speechPlayer;
        }
        synchronized (listeners) {
            for (AudioPlayerListener audioPlayerListener : listeners) {
                audioPlayerListener.playerProgress(directive, mediaPlayer.getCurrentPosition(), percent);
            }
        }
    }

    private void onException(Directive directive, Exception e) {
        for (AudioPlayerListener audioPlayerListener : listeners) {
            audioPlayerListener.dataError(directive, e);
        }
    }

    private void onItemCompletion(Directive directive, int currentPosition) {
        for (AudioPlayerListener audioPlayerListener : listeners) {
            audioPlayerListener.itemComplete(directive, currentPosition);
        }
    }

    private void onItemPrepared(Directive directive, int currentPosition) {
        for (AudioPlayerListener audioPlayerListener : listeners) {
            audioPlayerListener.playerPrepared(directive, currentPosition);
        }
    }

    private boolean onItemFailed(Directive directive) {
        for (AudioPlayerListener audioPlayerListener : listeners) {
            // Stops at the first listener that claims the error, so later listeners are not asked.
            if (audioPlayerListener.playerError(directive)) {
                return true;
            }
        }
        return false;
    }

    private void threadPostProgress(Directive directive, MediaPlayer mp) {
        final int pos = mp.getCurrentPosition();
        // Fraction from 0 to 1, e.g. position 15000 of a 60000 ms item gives 0.25.
        final float percent = pos / (float) mp.getDuration();
        postProgress(directive, percent);
    }

    // Deletes the whole cache directory, the directory itself included; any failure is logged, not
    // thrown.
    private void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception exp) {
            Log.d(TAG, exp.getMessage(), exp);
        }
    }

    // Depth-first delete: each child is removed before its parent, and the first child that fails
    // returns false at once, leaving the remaining entries. A plain file is deleted directly and
    // null gives false.
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
