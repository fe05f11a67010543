/*
 * Fills the two injected fields of a Prefs instance from a SharedPreferences provider and a
 * Resources provider, resolving each provider once per injection.
 */
package agency.rain.android.alexa.voice.prefs;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Prefs_MembersInjector implements MembersInjector<Prefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  public Prefs_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Resources> resourcesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<Prefs> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Resources> resourcesProvider) {
    return new Prefs_MembersInjector(sharedPreferencesProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(Prefs instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.resources = resourcesProvider.get();
  }

  /**
   * Sets this one field alone. Unlike injectMembers it does not check instance for null, so a null
   * instance fails with a plain NullPointerException.
   */
  public static void injectSharedPreferences(
      Prefs instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Same as injectSharedPreferences, for the Resources field.
   */
  public static void injectResources(Prefs instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
