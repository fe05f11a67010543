/*
 * Keeps the app's home-screen widgets in step with playback and listening events, and gives toast
 * or tone feedback when only a widget is in use. It registers itself as a playback and listening
 * listener on the injected PlaybackController. When asked to check first, it registers only if at
 * least one widget of the three provider classes is placed. State changes, recording release and
 * failures push an update broadcast to every provider. Failures, volume changes and listening
 * start/end give feedback only while the app is not visible and the access controller's service is
 * not running.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.ui.widget.BaseWidgetProvider;
import agency.rain.android.alexa.ui.widget.CommandWidgetProvider;
import agency.rain.android.alexa.ui.widget.SmallWidgetProvider;
import agency.rain.android.alexa.ui.widget.WidgetProvider;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.response.Directive;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class WidgetController implements PlaybackController.PlaybackControllerListener, PlaybackController.PlaybackListeningListener {

    @Inject
    PlaybackController playbackController;
    @Inject
    AppWidgetManager appWidgetManager;
    @Inject
    Application application;
    @Inject
    UiUtils uiUtils;
    @Inject
    ToneUtil toneUtil;
    @Inject
    AccessController accessController;
    /**
     * Bound to the main looper, so work posted from callbacks, such as showing a toast, runs on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last state passed to onStateChange; it starts null, so the first reported state always
     * triggers a widget update.
     */
    private PlaybackState currentState;

    @Inject
    public WidgetController() {
    }

    public void startListeningForCallbacks() {
        startListeningForCallbacks(true);
    }

    /**
     * With checkForWidgets true, listeners are added only if some widget is placed: for example, 0
     * + 1 + 0 ids gives 1 and registers, while a total of 0 removes them instead. With false,
     * registration is unconditional.
     */
    public void startListeningForCallbacks(boolean checkForWidgets) {
        if (checkForWidgets) {
            // The ids of all three widget providers are counted.
            if (appWidgetManager.getAppWidgetIds(new ComponentName(application, WidgetProvider.class)).length
                    + appWidgetManager.getAppWidgetIds(new ComponentName(application, SmallWidgetProvider.class)).length
                    + appWidgetManager.getAppWidgetIds(new ComponentName(application, CommandWidgetProvider.class)).length > 0) {
                playbackController.addPlaybackListener(this);
                playbackController.addListeningListener(this);
            } else {
                stopListeningForCallbacks();
            }
        } else {
            playbackController.addPlaybackListener(this);
            playbackController.addListeningListener(this);
        }
    }

    public void stopListeningForCallbacks() {
        playbackController.removePlaybackListener(this);
        playbackController.removeListeningListener(this);
    }

    /**
     * Synchronized so two concurrent callbacks cannot both see the old state and refresh twice for
     * one change; states are compared by reference.
     */
    @Override
    public synchronized void onStateChange(PlaybackState state) {
        // only refresh widgets when the state actually changes
        if (state != currentState) {
            currentState = state;
            updateWidgets(application);
        }
    }

    @Override
    public void onBytesRead(byte[] bytes) {

    }

    @Override
    public void onFailure(@NonNull Directive directive) {
        // Nothing is shown when the directive carries no error, or when the app is visible or the
        // service is running.
        if (isWidgetAlone() && directive.getError() != null) {
            // Posted to the main-thread handler because a toast needs a looper thread; the widget
            // refresh runs after the toast, in the same task.
            handler.post(() -> {
                Toast.makeText(
                        application,
                        StringUtils.isEmpty(directive.getError().getMessage()) ? application.getString(R.string.general_error) : directive.getError().getMessage(),
                        Toast.LENGTH_LONG)
                        .show();
                updateWidgets(application);
            });
        }
    }

    @Override
    public void onVolumeChange(final int volumeProgress, final int volume) {
        if (isWidgetAlone()) {
            Toast.makeText(application, application.getString(R.string.volume_change, volumeProgress), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVolumeMuted(final boolean isMuted) {
        if (isWidgetAlone()) {
            Toast.makeText(application, isMuted ? R.string.volume_muted : R.string.volume_unmuted, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refreshes widgets after recording is released, whatever the current state.
     */
    @Override
    public void onRecordingRelease() {
        updateWidgets(application);
    }

    private void updateWidgets(Context context) {
        updateWidget(context, WidgetProvider.class);
        updateWidget(context, SmallWidgetProvider.class);
        updateWidget(context, CommandWidgetProvider.class);
    }

    /**
     * Sends an explicit update broadcast to one provider class, carrying that provider's current
     * widget ids; this array may be empty when none are placed.
     */
    private void updateWidget(Context context, Class<? extends BaseWidgetProvider> cls) {
        Intent intent = new Intent(context, cls);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(context, cls)));
        context.sendBroadcast(intent);
    }

    @Override
    public void onPreListening() {
        if (isWidgetAlone()) {
            toneUtil.playDing(application, Tone.TOUCH_LISTENING_ON);
        }
    }

    @Override
    public void onPostListening() {
        if (isWidgetAlone()) {
            toneUtil.playDing(application, Tone.TOUCH_LISTENING_OFF);
        }
    }
    
    /**
     * True only when the app UI is not visible and the access controller reports its service
     * stopped; every toast and tone in this class is gated by it.
     */
    private boolean isWidgetAlone() {
        return !uiUtils.isAppVisible(application) && !accessController.isServiceRunning();
    }

}
