/*
 * Dagger member injector for UiUtils: it keeps one NetworkUtil provider and writes a provider
 * result into the package-visible field that showError consults.
 */
package agency.rain.android.alexa.utils;

import agency.rain.android.alexa.voice.util.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the networkUtil field of a UiUtils from its provider.
 */
public final class UiUtils_MembersInjector implements MembersInjector<UiUtils> {
  private final Provider<NetworkUtil> networkUtilProvider;

  public UiUtils_MembersInjector(Provider<NetworkUtil> networkUtilProvider) {
    // Enforced only with assertions enabled.
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
  }

  public static MembersInjector<UiUtils> create(
      Provider<NetworkUtil> networkUtilProvider) {
    return new UiUtils_MembersInjector(networkUtilProvider);
  }

  @Override
  public void injectMembers(UiUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Needed before any showError call, which uses the field without a null check.
    instance.networkUtil = networkUtilProvider.get();
  }

  public static void injectNetworkUtil(
      UiUtils instance, Provider<NetworkUtil> networkUtilProvider) {
    // Same write, without the null-instance check.
    instance.networkUtil = networkUtilProvider.get();
  }
}
