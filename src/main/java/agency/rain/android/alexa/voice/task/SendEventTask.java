/*
 * Sends one queued event in the background and reports back to ServiceController. init stores the
 * event. doInBackground adds the current context only when the event's name asks for it, then
 * sends. onPostExecute is reached from onError too, with a built failure list. It passes
 * directives on, notifies listeners if the event requests it, and always asks for the next event.
 */
package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.EventService;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.ServiceUtil;

import android.media.AudioManager;
import android.support.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;

/**
 * Sends the event ServiceController has in flight. Whatever the outcome, it then lets
 * ServiceController move on to the next queued event, which nothing else does.
 */
public class SendEventTask extends BaseTask<List<Directive>> {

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

    @Inject
    ServiceController serviceController;

    /**
     * Must be set by init before execute; doInBackground and onPostExecute both read it.
     */
    private Event event;

    @Inject
    public SendEventTask() {
    }

    public SendEventTask init(@NonNull Event event) {
        this.event = event;
        return this;
    }

    @Override
    protected List<Directive> doInBackground() {
        String token = authorizationController.getAccessTokenSync();
        // Events whose name does not require context are sent as they were built.
        if (event.getName().getRequiresContext()) {
            event.setContext(eventUtil.getCurrentContext(audioPlayer, alertController, audioManager));
        }
        // A missing token yields a null call, which serviceUtil.execute receives along with the
        // event.
        return serviceUtil.execute(token == null ? null : eventService.sendEvent(token, event), event);
    }

    /**
     * An empty answer is not handed on, since addAll with nothing to do would still reset the
     * playback state.
     */
    @Override
    protected void onPostExecute(List<Directive> directives) {
        if (!directives.isEmpty()) {
            playbackController.addAll(directives);
        }
        if (event.getNotifyListeners()) {
            // findFailure gives the failure directive or null, so listeners learn the outcome
            // either way.
            serviceController.onEventServiceComplete(event, serviceUtil.findFailure(directives));
        }
        serviceController.moveOntoNextEvent(event);
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        onPostExecute(serviceUtil.getFailure(event, throwable.getMessage()));
    }
}
