/*
 * Records named analytics events through the AWS Mobile Analytics event client. The manager and
 * the debug flag are supplied through setters after injection. Until a manager is set, or while
 * debug is true, both logEvent methods do nothing.
 */
package agency.rain.android.alexa.voice.controller;

import android.support.annotation.CallSuper;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsController {

    private MobileAnalyticsManager mobileAnalyticsManager;
    private boolean isDebug;

    /**
     * May be left unset, in which case logging is skipped.
     */
    public void setMobileAnalyticsManager(MobileAnalyticsManager mobileAnalyticsManager) {
        this.mobileAnalyticsManager = mobileAnalyticsManager;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    @SuppressWarnings("RedundantNoArgConstructor")
    @Inject
    public AnalyticsController() {
    }


    @CallSuper
    public void logEvent(String eventType) {
        // Debug builds and a missing manager both suppress recording.
        if (!isDebug && mobileAnalyticsManager != null) {
            AnalyticsEvent event = mobileAnalyticsManager.getEventClient().createEvent(eventType);
            mobileAnalyticsManager.getEventClient().recordEvent(event);
        }
    }

    @CallSuper
    public void logEvent(String eventType, Map<String, Object> properties) {
        if (!isDebug && mobileAnalyticsManager != null) {
            AnalyticsEvent event = mobileAnalyticsManager.getEventClient().createEvent(eventType);
            // Entries with null values are skipped and the rest are stored as strings via
            // toString. The map itself must not be null, because entrySet is called on it.
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                if (entry.getValue() != null) {
                    event.addAttribute(entry.getKey(), entry.getValue().toString());
                }
            }
            mobileAnalyticsManager.getEventClient().recordEvent(event);
        }
    }
}
