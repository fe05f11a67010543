/*
 * Builds the PendingIntents used for notifications and alert handling. Two of them open an
 * activity whose action is read from a string resource. Three deliver broadcasts to alert
 * receivers and carry the alert token. Those three share getAlertIntent, which gives every token
 * its own intent data. Each kind has its own request code, except the two activity intents, which
 * share 301.
 */
package agency.rain.android.alexa.voice.util;

import agency.rain.android.alexa.voice.R;
import agency.rain.android.alexa.voice.receiver.AlarmReceiver;
import agency.rain.android.alexa.voice.receiver.CancelTimerReceiver;
import agency.rain.android.alexa.voice.receiver.StopAlertReceiver;
import agency.rain.android.alexa.voice.receiver.TimerBaseReceiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PendingIntentUtil {
    private static final int PENDING_CONTENT_ID = 301;
    private static final int PENDING_CANCEL_TIMER_ID = 302;
    private static final int PENDING_STOP_ALERT_ID = 303;
    private static final int PENDING_ALARM_RECEIVER_ID = 304;

    @Inject
    public PendingIntentUtil() {
    }

    // Pending Intents

    public PendingIntent getContentPendingIntent(@NonNull Context context) {
        // The action string comes from a resource, so the activity started is whichever one
        // declares that action.
        Intent intent = new Intent(context.getString(R.string.notification_main_launcher));
        return PendingIntent.getActivity(context, PENDING_CONTENT_ID, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getAlertPendingIntent(@NonNull Context context) {
        Intent intent = new Intent(context.getString(R.string.notification_alert_launcher));
        // Shares request code 301 with the content intent. The two are still told apart because
        // their actions differ.
        return PendingIntent.getActivity(context, PENDING_CONTENT_ID, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getCancelTimerPendingIntent(@NonNull Context context, String token) {
        return PendingIntent.getBroadcast(context, PENDING_CANCEL_TIMER_ID, getAlertIntent(context, token,
                CancelTimerReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getStopAlertPendingIntent(@NonNull Context context, String token) {
        return PendingIntent.getBroadcast(context, PENDING_STOP_ALERT_ID, getAlertIntent(context, token,
                StopAlertReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getAlarmReceiverPendingIntent(Context context, String token, boolean updateCurrent) {
        // With updateCurrent false, FLAG_NO_CREATE makes getBroadcast return null when no matching
        // PendingIntent exists. A caller can therefore look up an existing alarm without creating
        // one.
        return PendingIntent.getBroadcast(context, PENDING_ALARM_RECEIVER_ID, getAlertIntent(context, token, AlarmReceiver.class),
                updateCurrent ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_NO_CREATE);
    }

    private Intent getAlertIntent(@NonNull Context context, String token, Class clz) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(TimerBaseReceiver.EXTRA_ALERT_TOKEN, token);
        // Extras are ignored when PendingIntents are matched. Setting the intent's own URI, which
        // encodes the token extra, as its data makes intents for different tokens distinct under
        // the same request code.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

}
