/*
 * Produces NetworkUtil objects. Each get builds one with the no-argument constructor, then passes
 * it to the stored members injector, so connectivityManager is filled in before the object is
 * returned.
 */
package agency.rain.android.alexa.voice.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  private final MembersInjector<NetworkUtil> networkUtilMembersInjector;

  public NetworkUtil_Factory(MembersInjector<NetworkUtil> networkUtilMembersInjector) {  
    // This check runs only when Java assertions are enabled; otherwise a null injector fails
    // later, in get.
    assert networkUtilMembersInjector != null;
    this.networkUtilMembersInjector = networkUtilMembersInjector;
  }

  @Override
  public NetworkUtil get() {  
    return MembersInjectors.injectMembers(
        networkUtilMembersInjector, new NetworkUtil());
  }

  public static Factory<NetworkUtil> create(
      MembersInjector<NetworkUtil> networkUtilMembersInjector) {  
    return new NetworkUtil_Factory(networkUtilMembersInjector);
  }
}
