/*
 * Implements Dagger's MembersInjector for WidgetTask, holding eleven javax.inject Providers, one
 * for each field it writes. injectMembers takes a fresh value from every provider and assigns it
 * straight into the task. This covers the four fields WidgetTask declares plus seven more that
 * WidgetTask itself does not declare. WidgetTask_Factory hands a fresh task to such an injector
 * before returning it. The four static inject methods cover only the fields WidgetTask declares;
 * the other seven are set in this class only through injectMembers.
 */
package agency.rain.android.alexa.task;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.controller.AccessController;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.controller.WidgetController;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.util.NetworkUtil;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetTask_MembersInjector implements MembersInjector<WidgetTask> {
  /**
   * Providers for the seven fields that WidgetTask does not declare itself. The application value
   * is the one onAuthorized passes to startAccessService.
   */
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<ServiceController> serviceControllerProvider;
  private final Provider<InternalIntents> internalIntentsProvider;
  private final Provider<AuthorizationController> authorizationControllerProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ToneUtil> toneUtilProvider;
  /**
   * Providers for the four fields WidgetTask declares, in the order it declares them.
   */
  private final Provider<WidgetController> widgetControllerProvider;
  private final Provider<AppAnalyticsController> appAnalyticsControllerProvider;
  private final Provider<AccessController> accessControllerProvider;
  private final Provider<Prefs> prefsProvider;

  /**
   * Takes the providers in the same order as create. Every parameter has a distinct Provider type,
   * so a misordered call fails to compile rather than wiring the wrong value into a field.
   */
  public WidgetTask_MembersInjector(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Application> applicationProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<Prefs> prefsProvider) {
    // Each assert acts only when assertions are enabled. Without them a null provider is kept, and
    // the failure appears as a NullPointerException on the first injectMembers call.
    assert playbackControllerProvider != null;
    this.playbackControllerProvider = playbackControllerProvider;
    assert serviceControllerProvider != null;
    this.serviceControllerProvider = serviceControllerProvider;
    assert internalIntentsProvider != null;
    this.internalIntentsProvider = internalIntentsProvider;
    assert authorizationControllerProvider != null;
    this.authorizationControllerProvider = authorizationControllerProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert toneUtilProvider != null;
    this.toneUtilProvider = toneUtilProvider;
    assert widgetControllerProvider != null;
    this.widgetControllerProvider = widgetControllerProvider;
    assert appAnalyticsControllerProvider != null;
    this.appAnalyticsControllerProvider = appAnalyticsControllerProvider;
    assert accessControllerProvider != null;
    this.accessControllerProvider = accessControllerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static entry point that only forwards to the constructor and returns the result typed as the
   * interface.
   */
  public static MembersInjector<WidgetTask> create(
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<InternalIntents> internalIntentsProvider,
      Provider<AuthorizationController> authorizationControllerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Application> applicationProvider,
      Provider<ToneUtil> toneUtilProvider,
      Provider<WidgetController> widgetControllerProvider,
      Provider<AppAnalyticsController> appAnalyticsControllerProvider,
      Provider<AccessController> accessControllerProvider,
      Provider<Prefs> prefsProvider) {
    return new WidgetTask_MembersInjector(
        playbackControllerProvider,
        serviceControllerProvider,
        internalIntentsProvider,
        authorizationControllerProvider,
        networkUtilProvider,
        applicationProvider,
        toneUtilProvider,
        widgetControllerProvider,
        appAnalyticsControllerProvider,
        accessControllerProvider,
        prefsProvider);
  }

  @Override
  public void injectMembers(WidgetTask instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are taken in parameter order, with the seven fields WidgetTask does not declare
    // coming first. If a provider's get() throws, every field after it keeps its previous value.
    // For example, a failure in toneUtilProvider leaves widgetController, appAnalyticsController,
    // accessController and prefs unset.
    instance.playbackController = playbackControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    instance.internalIntents = internalIntentsProvider.get();
    instance.authorizationController = authorizationControllerProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    // This Application is the object that WidgetTask.onAuthorized hands to
    // accessController.startAccessService.
    instance.application = applicationProvider.get();
    instance.toneUtil = toneUtilProvider.get();
    instance.widgetController = widgetControllerProvider.get();
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
    instance.accessController = accessControllerProvider.get();
    // prefs decides in onAuthorized whether the access service starts, so it must be set before
    // that callback runs.
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets only widgetController and leaves every other field untouched. Like the three methods
   * below, it does no null check on instance, so a null target throws from the field write rather
   * than with the message injectMembers uses.
   */
  public static void injectWidgetController(
      WidgetTask instance, Provider<WidgetController> widgetControllerProvider) {
    instance.widgetController = widgetControllerProvider.get();
  }

  public static void injectAppAnalyticsController(
      WidgetTask instance, Provider<AppAnalyticsController> appAnalyticsControllerProvider) {
    instance.appAnalyticsController = appAnalyticsControllerProvider.get();
  }

  public static void injectAccessController(
      WidgetTask instance, Provider<AccessController> accessControllerProvider) {
    instance.accessController = accessControllerProvider.get();
  }

  public static void injectPrefs(
      WidgetTask instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
