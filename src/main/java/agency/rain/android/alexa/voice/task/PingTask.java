package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.api.PingService;

import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Keeps the connection to the service alive. A failed ping rebuilds the connections and reopens
 * the down channel; without a token there is nothing to ping.
 */
public class PingTask extends BaseTask<Boolean> {
    private static final String TAG = "PingTask";

    @Inject
    PingService pingService;

    @Inject
    public PingTask() {
    }

    @Override
    protected Boolean doInBackground() {
        String token = authorizationController.getAccessTokenSync();
        if (token == null) {
            return false;
        }
        try {
            return !pingService.pingServer(token).execute().isSuccessful();
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            return true;
        }
    }

    @Override
    protected void onPostExecute(Boolean failed) {
        if (failed) {
            playbackController.resetNetwork(true);
        }
    }
}
