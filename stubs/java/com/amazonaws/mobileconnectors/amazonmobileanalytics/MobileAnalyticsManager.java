// Stand-in for AWS Mobile Analytics (not served): one manager per process whose event and session
// clients only log.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
    private static MobileAnalyticsManager instance;
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId, String identityPoolId) throws InitializationException {
        if (instance == null) {
            instance = new MobileAnalyticsManager();
        }
        return instance;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
