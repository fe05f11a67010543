/*
 * Runs one speech request off the main thread and feeds the answer to the playback controller.
 * init stores the body and event. doInBackground attaches the current context, sends, and turns
 * the reply into directives. onPostExecute, which onError also reaches with a built failure list,
 * cancels the pending request on failure before adding the directives.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.ServiceUtil;

import android.media.AudioManager;
import android.support.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Sends a speech request with the current context and plays out its directives. A failure reaches
 * the listeners as a System.Exception directive and ends the recording that was waiting on it.
 */
public class SendAudioTask extends BaseTask<List<Directive>> {

    @Inject
    ServiceUtil serviceUtil;

    @Inject
    EventUtil eventUtil;

    @Inject
    AudioPlayer audioPlayer;

    @Inject
    AlertController alertController;

    @Inject
    AudioManager audioManager;

    @Inject
    EventService eventService;

    /**
     * Package-visible so SendTextTask can set them; init must run before execute, since
     * doInBackground reads the event.
     */
    RequestBody request;
    Event event;

    @Inject
    public SendAudioTask() {
    }

    public SendAudioTask init(@NonNull RequestBody request, @NonNull Event event) {
        this.request = request;
        this.event = event;
        return this;
    }

    @Override
    protected List<Directive> doInBackground() {
        String token = authorizationController.getAccessTokenSync();
        event.setContext(eventUtil.getCurrentContext(audioPlayer, alertController, audioManager));
        // Without a token, no call is built and null goes to serviceUtil.execute together with the
        // event.
        return serviceUtil.execute(token == null ? null : eventService.sendAudioRequest(token, event, request), event);
    }

    @Override
    protected void onPostExecute(List<Directive> directives) {
        if (serviceUtil.findFailure(directives) != null) {
            // Runs before addAll, so the request is cancelled before the failure directives are
            // queued.
            playbackController.cancelRequest();
        }
        playbackController.addAll(directives);
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        onPostExecute(serviceUtil.getFailure(event, throwable.getMessage()));
    }
}
