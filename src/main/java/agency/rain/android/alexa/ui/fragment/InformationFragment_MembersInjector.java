/*
 * Sets the single UiUtils field of an InformationFragment from a Dagger Provider. The constructor
 * or create stores the Provider. injectMembers rejects a null fragment and then calls get on each
 * injection. The static injectUiUtils uses a caller-given Provider instead and skips the null
 * check.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.utils.UiUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector
    implements MembersInjector<InformationFragment> {
  private final Provider<UiUtils> uiUtilsProvider;

  public InformationFragment_MembersInjector(Provider<UiUtils> uiUtilsProvider) {
    assert uiUtilsProvider != null;
    this.uiUtilsProvider = uiUtilsProvider;
  }

  public static MembersInjector<InformationFragment> create(Provider<UiUtils> uiUtilsProvider) {
    return new InformationFragment_MembersInjector(uiUtilsProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uiUtils = uiUtilsProvider.get();
  }

  public static void injectUiUtils(
      InformationFragment instance, Provider<UiUtils> uiUtilsProvider) {
    instance.uiUtils = uiUtilsProvider.get();
  }
}
