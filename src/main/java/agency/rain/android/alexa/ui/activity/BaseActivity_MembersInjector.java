/*
 * Dagger MembersInjector for BaseActivity. It keeps providers for the Mixpanel client and the
 * widget controller, and injectMembers assigns both fields from fresh provider calls. The static
 * inject methods each set one field from a provider supplied at the call. They need no injector
 * instance and do no null check on the target.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.controller.WidgetController;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<WidgetController> widgetControllerProvider;

  public BaseActivity_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider) {
    // The asserts act only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException from injectMembers.
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider) {
    return new BaseActivity_MembersInjector(
        mixpanelAPIProvider,
        widgetControllerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mixpanelAPI must be set before onDestroy runs, because onDestroy calls flush on it.
    instance.mixpanelAPI = mixpanelAPIProvider.get();
    instance.widgetController = widgetControllerProvider.get();
  }

  public static void injectMixpanelAPI(
      BaseActivity instance, Provider<MixpanelAPI> mixpanelAPIProvider) {
    instance.mixpanelAPI = mixpanelAPIProvider.get();
  }

  public static void injectWidgetController(
      BaseActivity instance, Provider<WidgetController> widgetControllerProvider) {
    instance.widgetController = widgetControllerProvider.get();
  }
}
