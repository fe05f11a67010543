/*
 * Application that injects its dependencies in onCreate and then listens to every activity's
 * lifecycle. A counter of started activities answers isActivityVisible, and an inBackground flag,
 * set when the counter drops to zero, makes the next resume restart the analytics session and run
 * a directive check task. Going to the background pauses the session and may close the channel.
 */
package agency.rain.android.alexa.voice;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * An activity counts as visible from onStart to onStop; the app goes to the background when the
 * last one stops, and comes back at the next onActivityResumed.
 */
public class VoiceApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * A provider rather than one task, so each return to the foreground gets a task through get().
     */
    @Inject Provider<DirectiveCheckTask> directiveCheckTaskProvider;
    @Inject AlertManager alertManager;
    @Inject AlertController alertController;
    @Inject ServiceController serviceController;
    @Inject @Nullable MobileAnalyticsManager mobileAnalyticsManager;
    @Inject boolean isDebug;

    private int startedActivities;
    /**
     * Starts true so the first resume after launch counts as coming to the foreground.
     */
    private boolean inBackground = true;

    @Override
    public void onCreate() {
        super.onCreate();
        createInjection();
        // Registered after injection, so no callback sees the injected fields unset.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * A subclass that builds its own component overrides this and injects itself.
     */
    protected void createInjection() {
        LibraryInjector.get().inject(this);
    }

    public boolean isActivityVisible() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (inBackground) {
            inBackground = false;
            // The analytics manager may be null, so each use is guarded.
            if (mobileAnalyticsManager != null) {
                mobileAnalyticsManager.getSessionClient().resumeSession();
            }
            directiveCheckTaskProvider.get().execute();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // A configuration change such as a rotation briefly drops the count to 0 but is not a
        // background: the new instance starts (count 1) and resumes with inBackground still false,
        // so nothing restarts.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            onAppInBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    protected void onAppInBackground() {
        inBackground = true;
        if (mobileAnalyticsManager != null) {
            mobileAnalyticsManager.getSessionClient().pauseSession();
        }
        // A running AlertService keeps the channel and closes it itself when its last alert ends.
        if (!alertController.isServiceRunning()) {
            serviceController.closeDownChannel();
        }
    }
}
