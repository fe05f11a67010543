/*
 * Builds AppAnalyticsController instances: get asks the provider for a MixpanelAPI, passes it to
 * the constructor, and then runs the members injector on the new object before returning it. The
 * static create method only wraps the two collaborators in a new factory.
 */
package agency.rain.android.alexa.controller;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppAnalyticsController_Factory
    implements Factory<AppAnalyticsController> {
  private final MembersInjector<AppAnalyticsController>
      appAnalyticsControllerMembersInjector;

  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  public AppAnalyticsController_Factory(
      MembersInjector<AppAnalyticsController> appAnalyticsControllerMembersInjector,
      Provider<MixpanelAPI> mixpanelAPIProvider) {
    assert appAnalyticsControllerMembersInjector != null;
    this.appAnalyticsControllerMembersInjector = appAnalyticsControllerMembersInjector;
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
  }

  @Override
  public AppAnalyticsController get() {
    // Constructor injection happens first and field injection second. The provider is queried on
    // every get, so each call yields a new controller.
    return MembersInjectors.injectMembers(
        appAnalyticsControllerMembersInjector,
        new AppAnalyticsController(mixpanelAPIProvider.get()));
  }

  public static Factory<AppAnalyticsController> create(
      MembersInjector<AppAnalyticsController> appAnalyticsControllerMembersInjector,
      Provider<MixpanelAPI> mixpanelAPIProvider) {
    return new AppAnalyticsController_Factory(
        appAnalyticsControllerMembersInjector, mixpanelAPIProvider);
  }
}
