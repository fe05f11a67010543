/*
 * Base for home-screen widgets that show the voice playback state. onUpdate builds the subclass's
 * RemoteViews once per provider instance, applies the current PlaybackState to the title view and
 * the subclass hooks, then pushes the views to every given widget id. When the first widget is
 * enabled, widget callbacks start only if the user is logged in. When the last widget is disabled,
 * they stop.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.task.WidgetTask;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import javax.inject.Inject;
import javax.inject.Provider;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /**
     * Broadcast action that a subclass sends back to itself when a widget item is picked.
     */
    public static final String SELECT_ACTION = "agency.rain.android.alexa.ui.widget.SELECT_ACTION";

    @Inject
    PlaybackController playbackController;
    @Inject
    AuthorizationController authorizationController;
    @Inject
    WidgetController widgetController;
    @Inject
    Provider<WidgetTask> widgetTaskProvider;

    private RemoteViews views;

    @Override
    @CallSuper
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The views are created lazily and reused by later updates on this instance, so each state
        // change edits the same RemoteViews object.
        if (views == null) {
            views = createRemoteViews(context);
        }
        // The state must be applied before updateAppWidget, or the pushed views would carry the
        // previous title.
        onStateUpdated(playbackController.getCurrentState(), context);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    private void onStateUpdated(PlaybackState playbackState, Context context) {
        if (views != null) {
            // LISTENING and THINKING show the title with a matching label, while SPEAKING and
            // every other state hide it. The subclass hook runs first, on the same views.
            switch (playbackState) {
                case LISTENING:
                    onListening();
                    views.setViewVisibility(getTitleResId(), View.VISIBLE);
                    views.setTextViewText(getTitleResId(), context.getString(R.string.listening));
                    break;
                case THINKING:
                    onThinking();
                    views.setViewVisibility(getTitleResId(), View.VISIBLE);
                    views.setTextViewText(getTitleResId(), context.getString(R.string.thinking));
                    break;
                case SPEAKING:
                    onSpeaking();
                    views.setViewVisibility(getTitleResId(), View.GONE);
                    break;
                default:
                    onIdle();
                    views.setViewVisibility(getTitleResId(), View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        // The login check answers through a callback, and callbacks start only when it reports
        // true.
        authorizationController.checkIfUserLoggedIn(userLoggedIn -> {
            if (userLoggedIn) {
                widgetController.startListeningForCallbacks(false);
            }
        });
    }

    @Override
    public void onDisabled(Context context) {
        widgetController.stopListeningForCallbacks();
    }

    protected void onListening() {
        // no-op by default
    }

    protected void onThinking() {
        // no-op by default
    }

    protected void onSpeaking() {
        // no-op by default
    }

    protected void onIdle() {
        // no-op by default
    }

    /**
     * Returns null until the first onUpdate has created the views.
     */
    @Nullable
    protected RemoteViews getRemoteViews() {
        return views;
    }

    /**
     * Called at most once per provider instance, from the first onUpdate.
     */
    protected abstract RemoteViews createRemoteViews(Context context);

    @IdRes
    protected abstract int getTitleResId();

}
