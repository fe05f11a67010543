/*
 * Assigns the two injected fields of AppPrefs from providers. injectMembers sets both at once, and
 * the static helpers set one at a time. It writes the package-private fields directly, so it must
 * sit in the same package as AppPrefs.
 */
package agency.rain.android.alexa.prefs;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPrefs_MembersInjector implements MembersInjector<AppPrefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Resources> resourcesProvider;

  public AppPrefs_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Resources> resourcesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<AppPrefs> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    return new AppPrefs_MembersInjector(sharedPreferencesProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(AppPrefs instance) {
    // A null target fails fast with a clear message, rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() resolves the binding at injection time; this provider supplies the
    // SharedPreferences bound under the named qualifier.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.resources = resourcesProvider.get();
  }

  /**
   * The static helpers set one field and do no null check on the instance, so a null instance
   * throws on the assignment itself.
   */
  public static void injectSharedPreferences(
      AppPrefs instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectResources(
      AppPrefs instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
