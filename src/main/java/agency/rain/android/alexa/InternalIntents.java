/*
 * Central helper for building and firing intents inside the app: opening login or the
 * custom-command screen, building the access broadcast PendingIntent, building the MainActivity
 * startup intent and telling the command widget to refresh. It holds only the injected
 * Application, used as the context for intents it starts itself. Callers pass an Activity or
 * Context where the launch must come from that component.
 */
package agency.rain.android.alexa;

import agency.rain.android.alexa.enums.AccessAction;
import agency.rain.android.alexa.receiver.AccessReceiver;
import agency.rain.android.alexa.ui.activity.CustomCommandActivity;
import agency.rain.android.alexa.ui.activity.LoginActivity;
import agency.rain.android.alexa.ui.activity.MainActivity;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance is kept by the injector.
 */
@Singleton
public class InternalIntents {

    /**
     * Null until member injection runs, so any method that uses it fails on an instance made with
     * the bare constructor.
     */
    @Inject Application application;

    @Inject
    public InternalIntents() {
    }

    public void goToLogin() {
        Intent intent = new Intent(application, LoginActivity.class);
        // NEW_TASK is needed because the launch comes from the application context, not an
        // activity; CLEAR_TASK then removes the existing task so login becomes its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        application.startActivity(intent);
    }

    public void goToCustomCommand(Activity activity) {
        // Uses -1L as the command id when the caller gives none.
        goToCustomCommand(activity, -1L);
    }

    public void goToCustomCommand(Activity activity, long commandId) {
        Intent intent = new Intent(application, CustomCommandActivity.class);
        intent.putExtra(CustomCommandActivity.EXTRA_COMMAND_ID, commandId);
        // Launched from the caller's activity so the following overridePendingTransition applies
        // to this transition.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public PendingIntent getAccessPendingIntent(Context context, AccessAction accessAction) {
        Intent intent = new Intent(context, AccessReceiver.class);
        intent.putExtra("EXTRA_ACCESS_ACTION", accessAction);
        // The action's pending id is the request code, so each action gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras on one that already exists.
        return PendingIntent.getBroadcast(context, accessAction.getPendingId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent createStartupIntent(String action) {
        Intent intent = new Intent(application, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity and clears activities above
        // it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(action);
        return intent;
    }

    public void updateCommandWidget(Context context) {
        ComponentName componentName = new ComponentName(context, CommandWidgetProvider.class);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        Intent intent = new Intent(context, CommandWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Sends the ids of every placed instance of the widget; with none placed the array is
        // empty.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(componentName));
        context.sendBroadcast(intent);
    }
}
