/*
 * Holds one provider for each of LoginActivity's six injected fields and writes a value from each
 * into the activity when injectMembers runs. mixpanelAPI and widgetController are set only there.
 * The other four fields also have static helpers that set one field each. The constructor only
 * stores the providers. Each injectMembers call reads all six again, so re-injecting replaces
 * every value.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's two fields, then LoginActivity's own.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MixpanelAPI> mixpanelAPIProvider;
  private final Provider<WidgetController> widgetControllerProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<AnalyticsController> analyticsControllerProvider;
  private final Provider<AppPrefs> appPrefsProvider;

  public LoginActivity_MembersInjector(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    // Asserts check only with assertions enabled. Otherwise a null provider is stored and throws a
    // NullPointerException once injectMembers calls get() on it.
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert analyticsControllerProvider != null;
    this.analyticsControllerProvider = analyticsControllerProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new LoginActivity_MembersInjector(
        mixpanelAPIProvider,
        widgetControllerProvider,
        networkUtilProvider,
        authorizationControllerProvider,
        analyticsControllerProvider,
        appPrefsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejecting null up front means no provider is read for an injection that cannot be stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mixpanelAPI = mixpanelAPIProvider.get();
    instance.widgetController = widgetControllerProvider.get();
    // LoginActivity's onCreate calls addAuthListener on authorizationController right after
    // injection, and its click handler uses networkUtil and analyticsController. These three
    // fields must therefore be set before onCreate continues.
    instance.networkUtil = networkUtilProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.analyticsController = analyticsControllerProvider.get();
    instance.appPrefs = appPrefsProvider.get();
  }

  /**
   * The static helpers set a single field without the null check of injectMembers. A null instance
   * then fails with a plain NullPointerException at the field write, and the other fields are left
   * as they were.
   */
  public static void injectNetworkUtil(
      LoginActivity instance, Provider<NetworkUtil> networkUtilProvider) {
    instance.networkUtil = networkUtilProvider.get();
  }

  public static void injectAuthorizationController(
      LoginActivity instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }

  public static void injectAnalyticsController(
      LoginActivity instance, Provider<AnalyticsController> analyticsControllerProvider) {
    instance.analyticsController = analyticsControllerProvider.get();
  }

  public static void injectAppPrefs(
      LoginActivity instance, Provider<AppPrefs> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }
}
