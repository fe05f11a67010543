/*
 * Forwards each tick and the end of an Android CountDownTimer to one listener, adding the tag
 * given at construction so one listener can tell several timers apart.
 */
package agency.rain.android.alexa.voice.service;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports its ticks and its end under a tag.
 */
public class TimerCounter extends CountDownTimer {

    public interface TimerListener {
        void onTick(String tag, long millisUntilFinished);
        void onFinish(String tag);
    }

    private final String tag;
    private final TimerListener listener;

    /**
     * millisInFuture and intervalMs go straight to CountDownTimer; with 3000 and 1000 the listener
     * hears about one tick a second, then onFinish.
     */
    public TimerCounter(String tag, TimerListener listener, long millisInFuture, long intervalMs) {
        super(millisInFuture, intervalMs);
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(tag, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish(tag);
    }
}
