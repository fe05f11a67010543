/*
 * Spreads its checks across the AsyncTask steps. onPreExecute, on the UI thread, rules out a
 * missing network, and doInBackground asks for a token off the main thread. onPostExecute then
 * chooses between login and the recording toggle. An injector must fill the fields before
 * execute() is called, and subclasses supply onStartRecording and may override onAuthorized.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.app.Application;
import android.os.AsyncTask;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Toggles a recording from outside the app screens: offline it reports a network error, without a
 * token it opens login, otherwise it stops a running recording or starts a new one.
 */
public abstract class BaseRequestTask extends AsyncTask<Void, Void, Boolean> {

    @Inject
    PlaybackController playbackController;
    @Inject
    ServiceController serviceController;
    @Inject
    InternalIntents internalIntents;
    @Inject
    AuthorizationController authorizationController;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    Application application;
    @Inject
    ToneUtil toneUtil;

    @Override
    protected void onPreExecute() {
        if (!networkUtil.isNetworkAvailable()) {
            // Cancelling here keeps the background step from running, and onCancelled runs in
            // place of onPostExecute. The network error is then the only outcome.
            cancel(false);
            // The error goes out as a directive through the playback controller instead of being
            // shown here.
            playbackController.addAll(Collections.singletonList(new Directive(ErrorType.INTERNAL_ERROR,
                    application.getString(R.string.network_error), null, null)));
        }
    }

    /**
     * May refresh the token over the network, hence off the main thread.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // A null token counts as logged out and any other value as logged in.
        return authorizationController.getAccessTokenSync() != null;
    }

    @Override
    protected void onPostExecute(Boolean isLoggedIn) {
        // The value is never null here, since doInBackground returns a boolean comparison.
        if (!isLoggedIn) {
            internalIntents.goToLogin();
        } else {
            onAuthorized();
            // A second trigger while recording stops that recording instead of starting another.
            if (playbackController.isAudioRecording()) {
                playbackController.stopRecording();
            } else {
                // The channel is opened, the tone played and recording started in that order.
                // onStartRecording runs only on this start path, never on a stop.
                serviceController.openDownChannel();
                toneUtil.playDing(application, Tone.TOUCH_LISTENING_ON);
                playbackController.startRecording();
                onStartRecording();
            }
        }
    }

    /**
     * This is an empty hook, called on every authorized run before the toggle.
     */
    protected void onAuthorized() {
    }

    protected abstract void onStartRecording();
}
