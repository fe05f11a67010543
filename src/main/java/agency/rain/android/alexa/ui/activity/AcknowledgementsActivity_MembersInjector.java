/*
 * Dagger MembersInjector for AcknowledgementsActivity. It sets only mixpanelAPI and
 * widgetController, two fields that the activity does not declare itself. The activity's own
 * adapter and bound views are left alone. Each injectMembers call asks both providers for a fresh
 * value. Unlike the sibling injectors, this class has no static per-field inject methods.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.controller.WidgetController;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcknowledgementsActivity_MembersInjector implements MembersInjector<AcknowledgementsActivity> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<WidgetController> widgetControllerProvider;

  public AcknowledgementsActivity_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider) {
    // The asserts act only when assertions are enabled. Otherwise a null provider fails later,
    // inside injectMembers.
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
  }

  public static MembersInjector<AcknowledgementsActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider) {
    return new AcknowledgementsActivity_MembersInjector(
        mixpanelAPIProvider,
        widgetControllerProvider);
  }

  @Override
  public void injectMembers(AcknowledgementsActivity instance) {
    // A null target is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mixpanelAPI = mixpanelAPIProvider.get();
    instance.widgetController = widgetControllerProvider.get();
  }
}
