/*
 * Dagger member injector for ToneUtil: it keeps one AppPrefs provider and writes a provider result
 * into the package-visible field that playDing reads on every call.
 */
package agency.rain.android.alexa.utils;

import agency.rain.android.alexa.prefs.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the appPrefs field of a ToneUtil from its provider.
 */
public final class ToneUtil_MembersInjector implements MembersInjector<ToneUtil> {
  private final Provider<AppPrefs> appPrefsProvider;

  public ToneUtil_MembersInjector(Provider<AppPrefs> appPrefsProvider) {
    // Enforced only when assertions are enabled.
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<ToneUtil> create(
      Provider<AppPrefs> appPrefsProvider) {
    return new ToneUtil_MembersInjector(appPrefsProvider);
  }

  @Override
  public void injectMembers(ToneUtil instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // playDing dereferences appPrefs with no null check, so this must run before the first tone.
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectAppPrefs(
      ToneUtil instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }
}
