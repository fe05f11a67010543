/*
 * Task that, once authorized, may start the access service and always makes the widget controller
 * listen for callbacks, and that logs a widget-tap analytics event when recording starts. Its
 * injected fields are filled by WidgetTask_MembersInjector.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.voice.prefs.Prefs;

import javax.inject.Inject;

public class WidgetTask extends BaseRequestTask {

    @Inject
    WidgetController widgetController;
    @Inject
    AppAnalyticsController appAnalyticsController;
    @Inject
    AccessController accessController;
    @Inject
    Prefs prefs;

    @Inject
    public WidgetTask() {
    }

    @Override
    protected void onAuthorized() {
        // The access service starts only when the always-connected preference is on. Widget
        // listening below runs either way.
        if (prefs.getAlwaysConnected()) {
            accessController.startAccessService(application);
        }

        widgetController.startListeningForCallbacks(false);
    }

    @Override
    protected void onStartRecording() {
        appAnalyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_WIDGET);
    }
}
