// Stand-in for AWS Mobile Analytics (not served): records events to the log only; nothing is sent.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class EventClient {

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public void recordEvent(AnalyticsEvent event) {
        Log.i("MobileAnalytics", event.eventType + " " + event.attributes);
    }
}
