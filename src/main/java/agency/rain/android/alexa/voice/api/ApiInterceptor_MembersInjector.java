/*
 * Dagger members injector that sets the prefs field of an ApiInterceptor from a Prefs provider.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiInterceptor_MembersInjector implements MembersInjector<ApiInterceptor> {
  private final Provider<Prefs> prefsProvider;

  public ApiInterceptor_MembersInjector(Provider<Prefs> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ApiInterceptor> create(Provider<Prefs> prefsProvider) {
    return new ApiInterceptor_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ApiInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances share one Prefs depends on the
    // provider's scope.
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static form that sets only prefs and does no null check on the instance.
   */
  public static void injectPrefs(ApiInterceptor instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
