package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.ResponseUtil;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;

/**
 * The down channel: one long GET whose multipart body carries the directives the service sends on
 * its own. Each part is played out as soon as it has arrived. Once open, the state is synchronized.
 * When the channel fails or ends without being closed here, ServiceController reopens it after a
 * delay.
 */
public class DownChannelTask extends BaseTask<Boolean> {
    private static final long RECONNECT_DELAY = 10000;

    @Inject
    EventService eventService;

    @Inject
    ResponseUtil responseUtil;

    @Inject
    EventUtil eventUtil;

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    AlertController alertController;

    @Inject
    AudioManager audioManager;

    @Inject
    Prefs prefs;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServiceController serviceController;
    private volatile Call<ResponseBody> call;
    private volatile boolean closed;

    @Inject
    public DownChannelTask() {
    }

    public DownChannelTask init(@NonNull ServiceController serviceController) {
        this.serviceController = serviceController;
        return this;
    }

    /**
     * Unless forced, an always-connected channel stays open and false is returned. True means
     * closed for good.
     */
    public boolean closeConnection(boolean force) {
        if (!force && prefs.getAlwaysConnected()) {
            return false;
        }
        closed = true;
        if (call != null) {
            call.cancel();
        }
        return true;
    }

    /**
     * False when there is no token, so reopening would not help.
     */
    @Override
    protected Boolean doInBackground() throws IOException {
        String token = authorizationController.getAccessTokenSync();
        if (token == null) {
            return false;
        }
        call = eventService.receiveDirectives(token);
        if (closed) {
            return false;
        }
        // Retrofit has already read and closed the body of an HTTP error.
        ResponseBody body = call.execute().body();
        if (body == null) {
            return true;
        }
        try {
            String boundary = responseUtil.getBoundary(body.contentType());
            if (boundary != null) {
                Event synchronizeState = eventUtil.getSynchronizeStateEvent();
                synchronizeState.setContext(eventUtil.getCurrentContext(audioPlayer, alertController, audioManager));
                serviceController.sendEvent(synchronizeState);
                readDirectives(body.source(), boundary);
            }
        } finally {
            body.close();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean reconnect) {
        finish(reconnect);
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        finish(true);
    }

    /**
     * A directive whose audio part has not come yet waits for it.
     */
    private void readDirectives(BufferedSource source, String boundary) throws IOException {
        List<Directive> waiting = new ArrayList<>();
        while (responseUtil.readPart(source, boundary, waiting)) {
            List<Directive> ready = new ArrayList<>();
            for (Directive directive : waiting) {
                if (responseUtil.hasAudio(directive)) {
                    ready.add(directive);
                }
            }
            waiting.removeAll(ready);
            if (!ready.isEmpty()) {
                handler.post(() -> playbackController.addAll(ready));
            }
        }
    }

    /**
     * ServiceController forgets this channel first, since it opens no other while it has one.
     */
    private void finish(boolean reconnect) {
        if (!closed) {
            serviceController.closeDownChannel(true);
            if (reconnect) {
                serviceController.openDownChannel(RECONNECT_DELAY);
            }
        }
    }
}
