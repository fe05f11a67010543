// Stand-in for AWS Mobile Analytics (not served): marks app sessions in the log only.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class SessionClient {

    public void pauseSession() {
        Log.i("MobileAnalytics", "session paused");
    }

    public void resumeSession() {
        Log.i("MobileAnalytics", "session resumed");
    }
}
