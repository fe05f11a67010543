/*
 * Dagger member injector for VoiceApp: create and the constructor store six providers,
 * injectMembers fills all six fields in one pass, and each static inject method fills one field.
 * Five fields take one value from get() at injection time; directiveCheckTaskProvider receives the
 * provider object itself, so VoiceApp can ask it for a task later.
 */
package agency.rain.android.alexa.voice;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceApp_MembersInjector implements MembersInjector<VoiceApp> {
  private final Provider<DirectiveCheckTask> directiveCheckTaskProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<AlertController> alertControllerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider;

  private final Provider<Boolean> isDebugProvider;

  public VoiceApp_MembersInjector(
      Provider<DirectiveCheckTask> directiveCheckTaskProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider fails at
    // its first use.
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
  }

  public static MembersInjector<VoiceApp> create(
      Provider<DirectiveCheckTask> directiveCheckTaskProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<AlertController> alertControllerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
      Provider<Boolean> isDebugProvider) {
    return new VoiceApp_MembersInjector(
        directiveCheckTaskProvider,
        alertManagerProvider,
        alertControllerProvider,
        serviceControllerProvider,
        mobileAnalyticsManagerProvider,
        isDebugProvider);
  }

  @Override
  public void injectMembers(VoiceApp instance) {
    if (instance == null) {
      // Only injectMembers rejects a null instance; the static inject methods go straight to the
      // field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Stored, not resolved: DirectiveCheckTask instances are requested later, one per get().
    instance.directiveCheckTaskProvider = directiveCheckTaskProvider;
    // Each of these is resolved once here, so VoiceApp keeps the same object afterwards.
    instance.alertManager = alertManagerProvider.get();
    instance.alertController = alertControllerProvider.get();
    instance.serviceController = serviceControllerProvider.get();
    // A null result is allowed here and stored as is.
    instance.mobileAnalyticsManager = mobileAnalyticsManagerProvider.get();
    // Unboxing into the boolean field means a null Boolean from the provider would throw
    // NullPointerException.
    instance.isDebug = isDebugProvider.get();
  }

  public static void injectDirectiveCheckTaskProvider(
      VoiceApp instance, Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
    // Mirrors injectMembers: the provider itself is stored.
    instance.directiveCheckTaskProvider = directiveCheckTaskProvider;
  }

  public static void injectAlertManager(
      VoiceApp instance, Provider<AlertManager> alertManagerProvider) {
    instance.alertManager = alertManagerProvider.get();
  }

  public static void injectAlertController(
      VoiceApp instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }

  public static void injectServiceController(
      VoiceApp instance, Provider<ServiceController> serviceControllerProvider) {
    instance.serviceController = serviceControllerProvider.get();
  }

  public static void injectMobileAnalyticsManager(
      VoiceApp instance, Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider) {
    // May store null, matching the @Nullable field.
    instance.mobileAnalyticsManager = mobileAnalyticsManagerProvider.get();
  }

  public static void injectIsDebug(VoiceApp instance, Provider<Boolean> isDebugProvider) {
    // Same unboxing rule as in injectMembers.
    instance.isDebug = isDebugProvider.get();
  }
}
