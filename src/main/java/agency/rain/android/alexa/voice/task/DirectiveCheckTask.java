package agency.rain.android.alexa.voice.task;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * For a signed-in user: sets the system alarms again for alarms still to come (they do not survive
 * a reboot), deletes expired alerts, schedules the down-channel job and opens the down channel.
 */
public class DirectiveCheckTask extends BaseTask<List<Alert>> {

    @Inject
    AlertManager alertManager;

    @Inject
    AlertController alertController;

    @Inject
    Prefs prefs;

    @Inject
    public DirectiveCheckTask() {
    }

    /**
     * Null when there is no token.
     */
    @Override
    protected List<Alert> doInBackground() {
        if (authorizationController.getAccessTokenSync() == null) {
            return null;
        }
        alertManager.deleteExpiredList();
        return alertManager.findNonCompletedAlarms();
    }

    @Override
    protected void onPostExecute(List<Alert> alarms) {
        if (alarms != null) {
            for (Alert alarm : alarms) {
                alertController.setAlarm(alarm.getToken(), new Date(alarm.getScheduledTime()));
            }
            alertController.startDirectiveCheckReceiver();
            playbackController.resetNetwork(true);
        }
    }
}
