/*
 * A widget listing stored commands, where tapping one sends that command's text through the
 * playback controller. createRemoteViews wires the list to CommandWidgetService as its adapter,
 * the title to the startup activity, and each list item to a SELECT_ACTION broadcast back to this
 * provider. onReceive injects the dependencies and handles that broadcast. It either queues a
 * network error directive or looks up the command by row id and sends its text. It then passes the
 * intent to the base class for the standard widget actions. Each update also tells the host to
 * reload the list data.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.service.CommandWidgetService;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.ErrorType;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CommandWidgetProvider extends BaseWidgetProvider {

    public static final String COMMAND_ID = "agency.rain.android.alexa.ui.widget.COMMAND_ID";

    @Inject
    InternalIntents internalIntents;
    /**
     * This field hides the base class's playbackController of the same type. The injector fills
     * both fields, and the code in this class reads this one.
     */
    @Inject
    PlaybackController playbackController;
    @Inject
    CommandManager commandManager;
    @Inject
    Prefs prefs;
    @Inject
    AccessController accessController;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    ToneUtil toneUtil;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // After the base update, asks the host to fetch the list items again, so changes to stored
        // commands appear in the widget.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list);
    }

    @Override
    protected RemoteViews createRemoteViews(Context context) {
        Intent svcIntent = new Intent(context, CommandWidgetService.class);
        // The data is the intent's own URI form, so any extras are encoded in it and taken into
        // account when intents are compared with filterEquals.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_launcher_command);
        views.setRemoteAdapter(R.id.list, svcIntent);
        views.setEmptyView(R.id.list, R.id.empty);
        // Tapping the title opens the startup intent with request code 0 and no flags.
        views.setOnClickPendingIntent(R.id.titleLayout, PendingIntent.getActivity(context, 0, internalIntents.createStartupIntent(null), 0));

        Intent selectIntent = new Intent(context, CommandWidgetProvider.class);
        selectIntent.setAction(SELECT_ACTION);
        selectIntent.setData(Uri.parse(selectIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The host merges each item's fill-in extras into this template, and onReceive expects
        // COMMAND_ID among them.
        PendingIntent selectPendingIntent = PendingIntent.getBroadcast(context, 0, selectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.list, selectPendingIntent);

        return views;
    }

    @Override
    protected int getTitleResId() {
        // The base class shows the listening and thinking labels in this subtitle view.
        return R.id.subTitle;
    }


    @Override
    public void onReceive(@Nonnull Context context, @Nonnull Intent intent) {
        // Injected here rather than in the constructor: a host may create receivers before the
        // application has built the injector.
        Injector.get().inject(this);
        // Only SELECT_ACTION broadcasts that carry COMMAND_ID are handled here, and all other
        // intents go straight to the base class below.
        if (intent.getAction().equals(SELECT_ACTION) && intent.hasExtra(COMMAND_ID)) {
            if (!networkUtil.isNetworkAvailable()) {
                // With no network, a single INTERNAL_ERROR directive carrying the network error
                // text is queued, and no command is sent.
                playbackController.addAll(Collections.singletonList(new Directive(ErrorType.INTERNAL_ERROR, context.getString(R.string.network_error), null, null)));
            } else {
                // If no command has that row id, findByRowId yields null and nothing is sent.
                Command command = commandManager.findByRowId(intent.getLongExtra(COMMAND_ID, -1L));
                if (command != null) {
                    // The order is: start the access service if the always-connected setting is
                    // on, start the widget callbacks, play the tone, then send the command text.
                    if (prefs.getAlwaysConnected()) {
                        accessController.startAccessService(context);
                    }
                    widgetController.startListeningForCallbacks(false);
                    toneUtil.playDing(context, Tone.TOUCH_LISTENING_OFF);
                    playbackController.sendText(command.getText());
                }
            }
        }
        // Runs after the command handling, so the base class still dispatches standard widget
        // broadcasts such as updates, enable and disable.
        super.onReceive(context, intent);
    }

}
