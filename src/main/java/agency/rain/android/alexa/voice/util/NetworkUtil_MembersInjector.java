/*
 * Fills the package-visible connectivityManager field of a NetworkUtil from a provider. This can
 * happen through injectMembers on an existing instance or through the static helper. Each call
 * asks the provider again, so whether the same manager is reused depends on that provider.
 */
package agency.rain.android.alexa.voice.util;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkUtil_MembersInjector implements MembersInjector<NetworkUtil> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkUtil_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {  
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<NetworkUtil> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new NetworkUtil_MembersInjector(connectivityManagerProvider);
  }

  @Override
  public void injectMembers(NetworkUtil instance) {  
    // A null instance is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectivityManager = connectivityManagerProvider.get();
  }

  public static void injectConnectivityManager(
      NetworkUtil instance, Provider<ConnectivityManager> connectivityManagerProvider) {
    // Unlike injectMembers, this helper does not check for a null instance first.
    instance.connectivityManager = connectivityManagerProvider.get();
  }
}
