/*
 * Extends the shared analytics controller so that each logged event, with or without a property
 * map, goes first to the superclass and then to Mixpanel. The public constants name the events and
 * the property key used by callers, such as the wake-word recognizer that sends EVENT_WAKE_WORD
 * with PROPERTY_WORD.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.voice.controller.AnalyticsController;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppAnalyticsController extends AnalyticsController {

    public static final String EVENT_TAPPED_ALEXA_APP_BUTTON = "Tapped Alexa app button";
    public static final String EVENT_TAPPED_NOTIFICATION_MICROPHONE = "Tapped Notification Microphone";
    public static final String EVENT_TAPPED_RECORD_BUTTON = "Tapped record button";
    public static final String EVENT_TAPPED_WIDGET = "Tapped widget";
    public static final String EVENT_WAKE_WORD = "Wake Word";
    public static final String EVENT_TAPPED_LOG_IN_BUTTON = "Tapped log in button";
    public static final String EVENT_CANCELED_LOG_IN = "Canceled log in";
    public static final String EVENT_TAPPED_SETTINGS_BUTTON = "Tapped settings button";
    public static final String EVENT_LOGGED_IN = "Logged in";
    public static final String EVENT_LOGGED_OUT = "Logged out";

    /**
     * Key under which the wake word's title is sent with EVENT_WAKE_WORD.
     */
    public static final String PROPERTY_WORD = "Word";

    private MixpanelAPI mixpanelAPI;

    @Inject
    public AppAnalyticsController(@Nonnull MixpanelAPI mixpanelAPI) {
        this.mixpanelAPI = mixpanelAPI;
    }

    @Override
    public void logEvent(String event) {
        // The superclass handler runs before Mixpanel tracking, so its behaviour is kept and
        // Mixpanel is added on top.
        super.logEvent(event);
        mixpanelAPI.track(event);
    }

    @Override
    public void logEvent(String event, Map<String, Object> propertyMap) {
        super.logEvent(event, propertyMap);
        // The same property map is passed to both the superclass and Mixpanel.
        mixpanelAPI.trackMap(event, propertyMap);
    }

}
