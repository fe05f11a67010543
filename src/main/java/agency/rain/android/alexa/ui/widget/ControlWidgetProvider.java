/*
 * Builds the control widget on top of BaseWidgetProvider from a layout and one ring drawable per
 * playback state, both supplied by subclasses. createRemoteViews makes a tap on the container send
 * a broadcast with SELECT_ACTION back to the same provider class. onReceive injects dependencies,
 * runs a WidgetTask for that action and then passes every intent on to the base class. The four
 * state callbacks swap the ring image in the cached RemoteViews.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.task.WidgetTask;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.widget.RemoteViews;

import javax.inject.Inject;
import javax.inject.Provider;

public abstract class ControlWidgetProvider extends BaseWidgetProvider {
    /**
     * Hides the field of the same name in BaseWidgetProvider; the members injector fills both.
     */
    @Inject Provider<WidgetTask> widgetTaskProvider;

    @LayoutRes
    protected abstract int getLayoutResId();

    @DrawableRes
    protected abstract int getRingIdleResId();

    @DrawableRes
    protected abstract int getRingListeningResId();

    @DrawableRes
    protected abstract int getRingSpeakingResId();

    @DrawableRes
    protected abstract int getRingThinkingResId();

    @Override
    protected RemoteViews createRemoteViews(final Context context) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutResId());
        Intent actionIntent = new Intent(context, getClass());
        actionIntent.setAction(SELECT_ACTION);
        // Using the intent's own URI as its data makes it differ per provider class under
        // Intent.filterEquals, so each subclass gets its own PendingIntent despite sharing request
        // code 0.
        actionIntent.setData(Uri.parse(actionIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.container, actionPendingIntent);
        return remoteViews;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Injected here rather than in the constructor: a host may create receivers before the
        // application has built the injector.
        Injector.get().inject(this);
        // Only taps from the container's PendingIntent start a task; the base class still receives
        // this intent below.
        if (intent.getAction().equals(SELECT_ACTION)) {
            widgetTaskProvider.get().execute();
        }
        super.onReceive(context, intent);
    }

    @Override
    protected void onThinking() {
        updateRing(getRingThinkingResId());
    }

    @Override
    protected void onSpeaking() {
        updateRing(getRingSpeakingResId());
    }

    @Override
    protected void onListening() {
        updateRing(getRingListeningResId());
    }

    @Override
    protected void onIdle() {
        updateRing(getRingIdleResId());
    }

    @Override
    protected int getTitleResId() {
        return R.id.state;
    }

    private void updateRing(@DrawableRes int drawableResID) {
        RemoteViews remoteViews = getRemoteViews();
        // A null RemoteViews means none has been built yet, so this state change sets no ring
        // image.
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.ring, drawableResID);
        }
    }
}
