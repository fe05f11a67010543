/*
 * Reports whether an active network exists and is connected or connecting. connectivityManager
 * must be injected before the first call; a null active network gives false.
 */
package agency.rain.android.alexa.voice.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtil {

    @Inject
    ConnectivityManager connectivityManager;

    @Inject
    public NetworkUtil() {
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
