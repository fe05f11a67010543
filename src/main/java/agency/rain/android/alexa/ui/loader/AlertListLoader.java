package agency.rain.android.alexa.ui.loader;

import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the alerts that are ringing, alarms still scheduled with the AlarmManager and timers still
 * counting down, earliest first.
 */
public class AlertListLoader extends AsyncTaskLoader<List<Alert>> {

    @Inject
    AlertManager alertManager;
    @Inject
    PendingIntentUtil pendingIntentUtil;
    @Inject
    AlertController alertController;

    /**
     * The whole list is always loaded, since the caller replaces its list with the result, so the
     * changed row id is not used.
     */
    public AlertListLoader(Context context, long changedRowId) {
        super(context);
        Injector.get().inject(this);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Alert> loadInBackground() {
        List<String> activeTokens = alertController.getActiveAlertTokens();
        long now = System.currentTimeMillis();
        List<Alert> alerts = new ArrayList<>();
        for (Alert alert : alertManager.findAll()) {
            boolean scheduled = alert.getType() == Type.ALARM
                    ? pendingIntentUtil.getAlarmReceiverPendingIntent(getContext(), alert.getToken(), false) != null
                    : alert.getScheduledTime() > now;
            if (scheduled || activeTokens.contains(alert.getToken())) {
                alerts.add(alert);
            }
        }
        Collections.sort(alerts, (first, second) -> Long.compare(first.getScheduledTime(), second.getScheduledTime()));
        return alerts;
    }
}
