/*
 * Coordinates alarms and timers across three places: the stored alert records in AlertManager, the
 * system AlarmManager schedule, and an AlertService that may or may not be attached. Most methods
 * branch on whether alertService is null. When no service is attached, they either start the
 * service with an Intent or only update storage. Update listeners registered before a service
 * attaches are kept in a local list and handed over in setAlertService. Outcomes are reported as
 * events through ServiceController when it is present. The class also schedules and cancels the
 * down-channel check job through JobScheduler.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.response.enums.Type;
import agency.rain.android.alexa.voice.service.AlertService;
import agency.rain.android.alexa.voice.service.DownChannelService;
import agency.rain.android.alexa.voice.util.EventUtil;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class AlertController {

    /**
     * Fixed job id shared by startDirectiveCheckReceiver and removeDirectiveCheckReceiver, so the
     * cancel call targets the job that was scheduled.
     */
    private static final int DOWN_CHANNEL_JOB_ID = 1234;

    private Context context;
    private ServiceController serviceController;
    private AlertManager alertManager;
    private JobScheduler jobScheduler;
    private PendingIntentUtil pendingIntentUtil;
    private AlarmManager alarmManager;
    private EventUtil eventUtil;

    /**
     * Null until setAlertService attaches a service. Every null check below treats null as
     * "service not running".
     */
    private AlertService alertService;
    /**
     * Listeners registered through this controller, kept so they can be given to a service that
     * attaches later.
     */
    private List<AlertService.OnAlertUpdateListener> alertUpdateListeners = new ArrayList<>();

    public AlertController(Context context, ServiceController serviceController,
                           AlertManager alertManager, JobScheduler jobScheduler,
                           PendingIntentUtil pendingIntentUtil, AlarmManager alarmManager,
                           EventUtil eventUtil) {
        this.context = context;
        this.serviceController = serviceController;
        this.alertManager = alertManager;
        this.jobScheduler = jobScheduler;
        this.pendingIntentUtil = pendingIntentUtil;
        this.alarmManager = alarmManager;
        this.eventUtil = eventUtil;
    }

    /**
     * Passing null detaches the service. On attach, the whole stored listener list is forwarded in
     * one call.
     */
    public void setAlertService(AlertService alertService) {
        this.alertService = alertService;
        if (alertService != null) {
            alertService.addAlertUpdateListener(alertUpdateListeners);
        }
    }

    public boolean isServiceRunning() {
        return alertService != null;
    }

    /**
     * The schedule time is read from storage first so that both paths carry the same value. With
     * no service attached, AlertService is started with the token and time as extras; otherwise
     * the running service starts the alert directly.
     */
    public void startActiveAlert(Context context, String token) {
        long scheduleTime = alertManager.getScheduleTime(token);
        if (alertService == null) {
            Intent intent = new Intent(context, AlertService.class);
            intent.putExtra(AlertService.EXTRA_TOKEN, token);
            intent.putExtra(AlertService.EXTRA_SCHEDULE_TIMESTAMP, scheduleTime);
            context.startService(intent);
        } else {
            alertService.startNewAlert(token, scheduleTime);
        }
    }

    /**
     * Registers a system alarm clock at date.getTime() (epoch milliseconds). The first
     * PendingIntent is the alarm clock's show intent and the second is the one fired for this
     * token. The success event is sent right after scheduling, whenever a ServiceController
     * exists.
     */
    public void setAlarm(String token, Date date) {
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(date.getTime(),
                        pendingIntentUtil.getAlertPendingIntent(context)),
                pendingIntentUtil.getAlarmReceiverPendingIntent(context, token, true));
        if (serviceController != null) {
            serviceController.sendEvent(eventUtil.getSetAlertSucceededEvent(token));
        }
    }

    public void removeAlarm(String token) {
        // A null result from the lookup with false means there is no alarm to cancel for this
        // token. That path sends DeleteAlertFailed and leaves storage untouched.
        PendingIntent pendingIntent = pendingIntentUtil
                .getAlarmReceiverPendingIntent(context, token, false);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            if (serviceController != null) {
                // Order on success: the stopped event, then the delete-succeeded event, then the
                // stored record is removed and any ringing alarm for the token is stopped.
                serviceController.sendEvent(eventUtil.getAlertStoppedEvent(token));
                serviceController.sendEvent(eventUtil.getDeleteAlertSucceededEvent(token));
            }
            alertManager.deleteAlert(token);
            if (alertService != null) {
                alertService.stopActiveAlarm(token);
            }
        } else if (serviceController != null) {
            serviceController.sendEvent(eventUtil.getDeleteAlertFailedEvent(token));
        }
    }

    /**
     * The stored type picks between stopping a timer and stopping an alarm. Any type other than
     * TIMER is treated as an alarm. The record is deleted even when no service is running.
     */
    public void stopAlert(String token) {
        if (alertService != null) {
            Type type = alertManager.getType(token);
            if (type == Type.TIMER) {
                alertService.stopTimer(token);
            } else {
                alertService.stopActiveAlarm(token);
            }
        }
        alertManager.deleteAlert(token);
    }

    /**
     * fromClient is passed through unchanged to the service. The stored record is deleted whether
     * or not a service is attached.
     */
    public void cancelTimer(String token, boolean fromClient) {
        if (alertService != null) {
            alertService.cancelTimer(token, fromClient);
        }
        alertManager.deleteAlert(token);
    }

    public boolean hasRingingAlert() {
        return hasRingingAlarm() || hasRingingTimer();
    }

    public void duckVolume() {
        if (alertService != null) {
            alertService.duckVolume();
        }
    }

    public void unDuckVolume() {
        if (alertService != null) {
            alertService.unDuckVolume();
        }
    }

    /**
     * Duplicates are ignored. A new listener is also attached to the running service at once if
     * there is one.
     */
    public void addAlertUpdateListener(AlertService.OnAlertUpdateListener alertUpdateListener) {
        if (!alertUpdateListeners.contains(alertUpdateListener)) {
            alertUpdateListeners.add(alertUpdateListener);
            if (alertService != null) {
                alertService.addAlertUpdateListener(alertUpdateListener);
            }
        }
    }

    public void removeAlertUpdateListener(AlertService.OnAlertUpdateListener alertUpdateListener) {
        if (alertUpdateListeners.contains(alertUpdateListener)) {
            alertUpdateListeners.remove(alertUpdateListener);
            if (alertService != null) {
                alertService.removeAlertUpdateListener(alertUpdateListener);
            }
        }
    }

    /**
     * Returns an empty list when no service is attached or no tokens are active, so storage is
     * never queried with an empty token list.
     */
    public List<Alert> getActiveAlerts() {
        List<Alert> alerts;
        if (alertService == null) {
            alerts = Collections.emptyList();
        } else {
            List<String> tokens = getActiveAlertTokens();
            alerts = tokens.isEmpty() ? Collections.emptyList()
                    : alertManager.findAllFromTokens(tokens);
        }
        return alerts;
    }

    /**
     * Finished timers come first, then running alarms. The no-service result is the immutable
     * Collections.emptyList(), so callers must not modify what is returned.
     */
    public List<String> getActiveAlertTokens() {
        List<String> tokens;
        if (alertService == null) {
            tokens = Collections.emptyList();
        } else {
            tokens = new ArrayList<>();
            tokens.addAll(alertService.getFinishedTimers());
            tokens.addAll(alertService.getActiveRunningAlarms());
        }
        return tokens;
    }

    public List<Alert> getAllAlerts() {
        return alertManager.findAll();
    }


    /**
     * The delay is INTERVAL_HOUR (3,600,000 ms). From N on, the job runs once after
     * at least that delay; below N it repeats at that period.
     */
    public void startDirectiveCheckReceiver() {
        JobInfo jobInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobInfo = new JobInfo.Builder(DOWN_CHANNEL_JOB_ID, new ComponentName(context, DownChannelService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(AlarmManager.INTERVAL_HOUR)
                    .build();
        } else {
            jobInfo = new JobInfo.Builder(DOWN_CHANNEL_JOB_ID, new ComponentName(context, DownChannelService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(AlarmManager.INTERVAL_HOUR)
                    .build();
        }
        // Scheduling with the same job id replaces any pending job with that id rather than adding
        // a second one.
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Package-private; AuthorizationController calls it during logout.
     */
    void stopAlertService() {
        if (alertService != null) {
            alertService.stopAlertService();
        }
    }

    /**
     * Cancels the system alarms for stored alarms that are not completed, but does not delete
     * their records. Tokens with no PendingIntent found are skipped.
     */
    void removeAllAlarms() {
        List<Alert> alerts = alertManager.findNonCompletedAlarms();
        for (Alert alert : alerts) {
            PendingIntent pendingIntent = pendingIntentUtil
                    .getAlarmReceiverPendingIntent(context, alert.getToken(), false);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    /**
     * Cancels by the same fixed id used in startDirectiveCheckReceiver.
     */
    void removeDirectiveCheckReceiver() {
        jobScheduler.cancel(DOWN_CHANNEL_JOB_ID);
    }

    /**
     * Both ringing checks return false when no service is attached.
     */
    private boolean hasRingingTimer() {
        return alertService != null && alertService.hasRingingTimer();
    }

    private boolean hasRingingAlarm() {
        return alertService != null && alertService.hasRingingAlarm();
    }
}
