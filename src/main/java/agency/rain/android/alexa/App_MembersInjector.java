/*
 * Fills every injected field of App from Dagger providers. The constructor keeps eleven providers:
 * six are for fields declared on VoiceApp and five are for App's own fields. injectMembers hands
 * the first six to VoiceApp_MembersInjector helpers and then assigns App's five fields by calling
 * get() on each provider. Static helpers set one App field each without building an injector.
 * App.onCreate depends on this running before any of its controllers are used.
 */
package agency.rain.android.alexa;

import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.voice.VoiceApp_MembersInjector;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.LocaleController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, not the objects themselves, so each injectMembers call asks the providers
 * again for values.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider;

  /**
   * Supplies a boxed Boolean flag that is passed on to VoiceApp's injection helper along with the
   * other parent providers.
   */
  private final Provider<Boolean> isDebugProvider;

  private final Provider<WidgetController> widgetControllerProvider;

  private final Provider<AuthorizationController> authorizationControllerProvider;

  private final Provider<LocaleController> localeControllerProvider;

  private final Provider<AccessController> accessControllerProvider;

  private final Provider<Prefs> prefsProvider;

  /**
   * The null checks are Java assertions, so they run only when assertions are enabled; otherwise a
   * null provider is stored and fails later on get().
   */
  public App_MembersInjector(
      Provider<DirectiveCheckTask> directiveCheckTaskProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<Prefs> prefsProvider) {
    assert directiveCheckTaskProvider != null;
    this.directiveCheckTaskProvider = directiveCheckTaskProvider;
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert mobileAnalyticsManagerProvider != null;
    this.mobileAnalyticsManagerProvider = mobileAnalyticsManagerProvider;
    assert isDebugProvider != null;
    this.isDebugProvider = isDebugProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert localeControllerProvider != null;
    this.localeControllerProvider = localeControllerProvider;
    assert accessControllerProvider != null;
    this.accessControllerProvider = accessControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; swapping two
   * providers of the same type would compile but inject the wrong objects.
   */
  public static MembersInjector<App> create(
      Provider<DirectiveCheckTask> directiveCheckTaskProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<LocaleController> localeControllerProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<Prefs> prefsProvider) {
    return new App_MembersInjector(
        directiveCheckTaskProvider,
        alertManagerProvider,
        alertControllerProvider,
        serviceControllerProvider,
        mobileAnalyticsManagerProvider,
        isDebugProvider,
        widgetControllerProvider,
        authorizationControllerProvider,
        localeControllerProvider,
        accessControllerProvider,
        prefsProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Rejects a null target up front with an explicit message, instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are filled first, through VoiceApp's own injector helpers, which receive
    // the providers rather than resolved values.
    VoiceApp_MembersInjector.injectDirectiveCheckTaskProvider(
        instance, directiveCheckTaskProvider);
    VoiceApp_MembersInjector.injectAlertManager(instance, alertManagerProvider);
    VoiceApp_MembersInjector.injectAlertController(instance, alertControllerProvider);
    VoiceApp_MembersInjector.injectServiceController(instance, serviceControllerProvider);
    VoiceApp_MembersInjector.injectMobileAnalyticsManager(instance, mobileAnalyticsManagerProvider);
    VoiceApp_MembersInjector.injectIsDebug(instance, isDebugProvider);
    // Each get() here is called once per injection; whether it returns a shared or a new object
    // depends on the provider's scope.
    instance.widgetController = widgetControllerProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.localeController = localeControllerProvider.get();
    instance.accessController = accessControllerProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets one field in isolation from a provider; a null instance here throws NullPointerException
   * from the field access rather than the explicit message in injectMembers.
   */
  public static void injectWidgetController(
      App instance, Provider<WidgetController> widgetControllerProvider) {
    instance.widgetController = widgetControllerProvider.get();
  }

  public static void injectAuthorizationController(
      App instance, Provider<AuthorizationController> authorizationControllerProvider) {
    instance.authorizationController = authorizationControllerProvider.get();
  }

  public static void injectLocaleController(
      App instance, Provider<LocaleController> localeControllerProvider) {
    instance.localeController = localeControllerProvider.get();
  }

  public static void injectAccessController(
      App instance, Provider<AccessController> accessControllerProvider) {
    instance.accessController = accessControllerProvider.get();
  }

  /**
   * Same single-field pattern for preferences; the provider is asked for a value on each call.
   */
  public static void injectPrefs(App instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
