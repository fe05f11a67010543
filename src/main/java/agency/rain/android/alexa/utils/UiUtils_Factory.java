package agency.rain.android.alexa.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a UiUtils with its no-argument constructor, then fills its fields. Each get()
 * returns a new instance.
 */
public final class UiUtils_Factory implements Factory<UiUtils> {
  private final MembersInjector<UiUtils> uiUtilsMembersInjector;

  public UiUtils_Factory(MembersInjector<UiUtils> uiUtilsMembersInjector) {
    assert uiUtilsMembersInjector != null;
    this.uiUtilsMembersInjector = uiUtilsMembersInjector;
  }

  @Override
  public UiUtils get() {
    return MembersInjectors.injectMembers(
        uiUtilsMembersInjector, new UiUtils());
  }

  public static Factory<UiUtils> create(
      MembersInjector<UiUtils> uiUtilsMembersInjector) {
    return new UiUtils_Factory(uiUtilsMembersInjector);
  }
}
