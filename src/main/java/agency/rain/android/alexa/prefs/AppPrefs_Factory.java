/*
 * Builds AppPrefs for the graph in two steps: the no-argument constructor runs, then the members
 * injector fills its fields, so the returned object is usable at once.
 */
package agency.rain.android.alexa.prefs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppPrefs_Factory implements Factory<AppPrefs> {
  private final MembersInjector<AppPrefs> appPrefsMembersInjector;

  public AppPrefs_Factory(MembersInjector<AppPrefs> appPrefsMembersInjector) {
    assert appPrefsMembersInjector != null;
    this.appPrefsMembersInjector = appPrefsMembersInjector;
  }

  @Override
  public AppPrefs get() {
    // Each call constructs a fresh AppPrefs; sharing one instance relies on the @Singleton scope
    // applied around this factory.
    return MembersInjectors.injectMembers(appPrefsMembersInjector, new AppPrefs());
  }

  public static Factory<AppPrefs> create(MembersInjector<AppPrefs> appPrefsMembersInjector) {
    return new AppPrefs_Factory(appPrefsMembersInjector);
  }
}
