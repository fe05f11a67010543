package agency.rain.android.alexa.task;

import agency.rain.android.alexa.controller.AppAnalyticsController;

import javax.inject.Inject;

/**
 * Started by the microphone action of the access service notification.
 */
public class AccessTask extends BaseRequestTask {

    @Inject
    AppAnalyticsController appAnalyticsController;

    @Inject
    public AccessTask() {
    }

    @Override
    protected void onStartRecording() {
        appAnalyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_NOTIFICATION_MICROPHONE);
    }
}
