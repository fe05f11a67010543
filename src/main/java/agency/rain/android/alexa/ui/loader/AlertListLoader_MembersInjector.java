/*
 * Assigns an AlertListLoader's alert store, pending-intent helper and alert controller from three
 * Dagger providers. injectMembers sets all three after a null check on the instance; each static
 * helper sets one field without that check. A value is requested from a provider at every
 * injection, so sharing depends on the provider's scope.
 */
package agency.rain.android.alexa.ui.loader;

import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;
import agency.rain.android.alexa.voice.util.PendingIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of an AlertListLoader.
 */
public final class AlertListLoader_MembersInjector implements MembersInjector<AlertListLoader> {
  /**
   * One provider per injected loader field, each fixed at construction.
   */
  private final Provider<AlertManager> alertManagerProvider;
  private final Provider<PendingIntentUtil> pendingIntentUtilProvider;
  private final Provider<AlertController> alertControllerProvider;

  public AlertListLoader_MembersInjector(
      Provider<AlertManager> alertManagerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AlertController> alertControllerProvider) {
    // These asserts only take effect with JVM assertions enabled; otherwise a null provider is
    // stored and fails at the first injection.
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
    assert pendingIntentUtilProvider != null;
    this.pendingIntentUtilProvider = pendingIntentUtilProvider;
    assert alertControllerProvider != null;
    this.alertControllerProvider = alertControllerProvider;
  }

  public static MembersInjector<AlertListLoader> create(
      Provider<AlertManager> alertManagerProvider,
      Provider<PendingIntentUtil> pendingIntentUtilProvider,
      Provider<AlertController> alertControllerProvider) {
    return new AlertListLoader_MembersInjector(
        alertManagerProvider,
        pendingIntentUtilProvider,
        alertControllerProvider);
  }

  /**
   * All three fields must be set before loadInBackground runs, since it uses each of them.
   */
  @Override
  public void injectMembers(AlertListLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in order; a provider that throws leaves the fields after it unset.
    instance.alertManager = alertManagerProvider.get();
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
    instance.alertController = alertControllerProvider.get();
  }

  /**
   * Static single-field helper; a null instance fails with a plain NullPointerException on the
   * assignment.
   */
  public static void injectAlertManager(
      AlertListLoader instance, Provider<AlertManager> alertManagerProvider) {
    instance.alertManager = alertManagerProvider.get();
  }

  public static void injectPendingIntentUtil(
      AlertListLoader instance, Provider<PendingIntentUtil> pendingIntentUtilProvider) {
    instance.pendingIntentUtil = pendingIntentUtilProvider.get();
  }

  public static void injectAlertController(
      AlertListLoader instance, Provider<AlertController> alertControllerProvider) {
    instance.alertController = alertControllerProvider.get();
  }
}
