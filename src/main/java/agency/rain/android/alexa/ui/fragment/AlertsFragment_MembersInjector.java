/*
 * Fills AlertsFragment.alertManager from a Dagger Provider. injectMembers handles a whole
 * instance, while the static injectAlertManager sets the same field directly.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.voice.database.user.alert.AlertManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  private final Provider<AlertManager> alertManagerProvider;

  public AlertsFragment_MembersInjector(Provider<AlertManager> alertManagerProvider) {
    assert alertManagerProvider != null;
    this.alertManagerProvider = alertManagerProvider;
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertManager = alertManagerProvider.get();
  }

  public static MembersInjector<AlertsFragment> create(
      Provider<AlertManager> alertManagerProvider) {
    return new AlertsFragment_MembersInjector(alertManagerProvider);
  }

  public static void injectAlertManager(
      AlertsFragment instance, Provider<AlertManager> alertManagerProvider) {
    // Unlike injectMembers, this has no null check on instance.
    instance.alertManager = alertManagerProvider.get();
  }
}
