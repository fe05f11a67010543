package agency.rain.android.alexa.voice.service;

import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.inject.LibraryInjector;
import agency.rain.android.alexa.voice.prefs.Prefs;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;

import javax.inject.Inject;

/**
 * The job AlertController.startDirectiveCheckReceiver schedules: it reopens a closed down channel
 * while the app is visible or always connected, then schedules the next run, since from N on the
 * job runs only once.
 */
public class DownChannelService extends JobService {

    @Inject
    ServiceController serviceController;

    @Inject
    Application application;

    @Inject
    AlertController alertController;

    @Inject
    Prefs prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        LibraryInjector.get().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        boolean visible = application instanceof VoiceApp && ((VoiceApp) application).isActivityVisible();
        if (visible || prefs.getAlwaysConnected()) {
            serviceController.openDownChannel();
        }
        alertController.startDirectiveCheckReceiver();
        // The channel opens on its own task, so nothing is left running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
